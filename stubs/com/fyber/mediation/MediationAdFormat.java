// Stand-in for Fyber SDK MediationAdFormat: ids of the mediated ad formats (never fills an ad).
package com.fyber.mediation;

public final class MediationAdFormat {
    public static final int BANNER = 0;
    public static final int INTERSTITIAL = 1;

    private MediationAdFormat() {
    }
}
