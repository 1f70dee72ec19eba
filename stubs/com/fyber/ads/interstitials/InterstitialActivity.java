// Stand-in for Fyber SDK InterstitialActivity: the activity an interstitial Intent names; nothing starts it, as no ad is ever delivered (never fills an ad).
package com.fyber.ads.interstitials;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
