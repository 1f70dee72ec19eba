// Stand-in for Fyber SDK InterstitialActivity: has no ad to show, so it finishes at once (never fills an ad).
package com.fyber.ads.interstitials;

import android.app.Activity;
import android.os.Bundle;

public class InterstitialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
