// Stand-in for Facebook Audience Network MediaView: an empty view usable from XML that shows no media (never fills an ad).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, while the library shows the ad's media.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
