// Stand-in for Fyber SDK FyberLogger: writes debug lines to android.util.Log (never fills an ad).
package com.fyber.utils;

import android.util.Log;

public final class FyberLogger {
    private FyberLogger() {
    }

    public static void d(String tag, String message) {
        // Always logs here, whereas the SDK's logger writes only when logging is turned on.
        Log.d(tag, message);
    }
}
