// Stand-in for Facebook Audience Network AdError: the error a listener hears when no ad loaded (never fills an ad).
package com.facebook.ads;

public class AdError {
    /**
     * Has no error code, unlike the library's AdError.
     */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
