// Stand-in for Facebook Audience Network NativeAd: loadAd() tells the listener no ad loaded; no network (never fills an ad).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Always fails at once with no fill, while the library fetches an ad and reports later.
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    public String getAdTitle() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }

    public static class Image {
    }
}
