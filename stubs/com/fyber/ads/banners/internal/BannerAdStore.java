// Stand-in for Fyber SDK BannerAdStore: keeps nothing (never fills an ad).
package com.fyber.ads.banners.internal;

import com.fyber.ads.internal.AdTrackingData;

public final class BannerAdStore {
    private BannerAdStore() {
    }

    public static void setTrackingData(AdTrackingData trackingData) {
    }
}
