// Stand-in for Fyber SDK BannerWrapper: a mediated banner that reports no events (never fills an ad).
package com.fyber.ads.banners.mediation;

import com.fyber.ads.banners.internal.InternalBannerAd;

public class BannerWrapper {
    public void setBannerEventListener(InternalBannerAd listener) {
    }
}
