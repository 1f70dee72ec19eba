/*
 * Click handler in the exit popup that starts loading an interstitial ad with a default AdRequest
 * and then closes the popup; loadAd only begins the load and shows nothing here.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

class LoadAdClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    LoadAdClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
        activity.exitPopup.dismiss();
    }
}
