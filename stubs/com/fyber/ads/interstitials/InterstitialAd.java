// Stand-in for Fyber SDK com.fyber.ads.interstitials.InterstitialAd: an interstitial ad type (never fills an ad).
package com.fyber.ads.interstitials;

import com.fyber.ads.Ad;

public class InterstitialAd extends Ad {
}
