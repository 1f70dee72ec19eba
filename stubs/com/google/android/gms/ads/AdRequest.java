// Stand-in for Google Mobile Ads AdRequest: an empty request built by its Builder; nothing is sent (never fills an ad).
package com.google.android.gms.ads;

public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    AdRequest() {
    }

    public static final class Builder {
        /**
         * Ignored here, while the library gives that device test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
