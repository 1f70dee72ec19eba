// Stand-in for Heyzap SDK InterstitialAd: display() shows nothing (never fills an ad).
package com.heyzap.sdk.ads;

import android.app.Activity;

public final class InterstitialAd {
    private InterstitialAd() {
    }

    public static void display(Activity activity) {
    }
}
