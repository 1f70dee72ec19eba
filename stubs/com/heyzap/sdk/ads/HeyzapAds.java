// Stand-in for Heyzap SDK HeyzapAds: start() sets nothing up; no network (never fills an ad).
package com.heyzap.sdk.ads;

import android.app.Activity;

public final class HeyzapAds {
    private HeyzapAds() {
    }

    /**
     * Sets nothing up, unlike the SDK's start.
     */
    public static void start(String publisherId, Activity activity) {
    }
}
