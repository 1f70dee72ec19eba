// Stand-in for Facebook Audience Network AdListener: the callbacks an ad reports to (never fills an ad, so only onError is heard).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
