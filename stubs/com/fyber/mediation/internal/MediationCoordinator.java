// Stand-in for Fyber SDK MediationCoordinator: no mediated network, so no request is started and null is returned (never fills an ad).
package com.fyber.mediation.internal;

import android.content.Context;

import com.fyber.ads.banners.NetworkBannerSize;
import com.fyber.ads.banners.internal.InternalBannerAd;
import com.fyber.ads.banners.mediation.BannerWrapper;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.internal.InternalInterstitialAd;

import java.util.List;
import java.util.concurrent.Future;

public final class MediationCoordinator {
    private MediationCoordinator() {
    }

    public static Future<BannerWrapper> startBanner(Context context, InternalBannerAd ad, List<NetworkBannerSize> sizes) {
        return null;
    }

    public static Future<InterstitialAd> startInterstitial(Context context, InternalInterstitialAd ad) {
        return null;
    }
}
