// Stand-in for Fyber SDK InterstitialAdStore: keeps nothing (never fills an ad).
package com.fyber.ads.interstitials.internal;

import com.fyber.ads.internal.AdTrackingData;

public final class InterstitialAdStore {
    private InterstitialAdStore() {
    }

    public static void setAd(InternalInterstitialAd ad) {
    }

    public static void setTrackingData(AdTrackingData trackingData) {
    }
}
