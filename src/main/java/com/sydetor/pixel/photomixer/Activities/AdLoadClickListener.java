/*
 * Click handler that starts loading a new ad into the activity's native ad view and then dismisses
 * the activity's discard popup.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

class AdLoadClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;

    AdLoadClickListener(SydetorFeaturesActivity act){activity = act;}

    public void onClick(View v) {
        activity.adNativeView.loadAd(new AdRequest.Builder().build());
        activity.discardPopup.dismiss();
    }
}
