// Stand-in for Fyber SDK InternalBannerAd: holds no banner; getAd() gives null (never fills an ad).
package com.fyber.ads.banners.internal;

import com.fyber.ads.Ad;
import com.fyber.ads.banners.mediation.BannerWrapper;
import com.fyber.ads.internal.InternalAd;
import com.fyber.utils.RequestConnector;

public class InternalBannerAd extends InternalAd {
    public InternalBannerAd(String placementId, String response, RequestConnector connector) {
    }

    public void setBannerWrapper(BannerWrapper bannerWrapper) {
    }

    public Ad getAd() {
        return null;
    }
}
