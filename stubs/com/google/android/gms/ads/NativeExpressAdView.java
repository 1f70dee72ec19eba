// Stand-in for Google Mobile Ads NativeExpressAdView: an empty view usable from XML; loadAd shows nothing (never fills an ad),
// so, like an unfilled ad view, it takes no room unless its layout gives it a fixed size.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /**
     * Loads nothing, while the library requests and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
