// Stand-in for Fyber SDK AdFormat: the ad formats, passed in Intent extras (never fills an ad).
package com.fyber.ads;

public enum AdFormat {
    /**
     * The SDK also has offer wall and rewarded video formats.
     */
    BANNER,
    INTERSTITIAL
}
