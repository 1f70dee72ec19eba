// Stand-in for Fyber SDK InternalInterstitialAd: holds no interstitial (never fills an ad).
package com.fyber.ads.interstitials.internal;

import com.fyber.ads.internal.InternalAd;
import com.fyber.utils.RequestConnector;

public class InternalInterstitialAd extends InternalAd {
    public InternalInterstitialAd(String placementId, String response, RequestConnector connector) {
    }
}
