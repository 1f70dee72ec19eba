/*
 * On click, requests a fresh ad for the dashboard's exit ad view with a default AdRequest, then
 * dismisses the exit popup and leaves the dashboard running.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

class RetryAdClickListener implements View.OnClickListener {
    final SydetorDashboardActivity dashboard;

    RetryAdClickListener(SydetorDashboardActivity sydetorDashboardActivity) {
        dashboard = sydetorDashboardActivity;
    }

    @Override
    public void onClick(View view) {
        dashboard.exitAdView.loadAd(new AdRequest.Builder().build());
        dashboard.exitPopup.dismiss();
    }
}
