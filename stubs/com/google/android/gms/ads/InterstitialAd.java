// Stand-in for Google Mobile Ads InterstitialAd: loads nothing, isLoaded() is always false, show() does nothing (never fills an ad).
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Ignored, while the library throws if it is set twice.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
