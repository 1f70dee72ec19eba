/*
 * Reads exitAdView and exitPopup from the dashboard on each click, so both must be set before the
 * listener fires.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * Requests a new ad, then closes the dialog.
 */
class DashboardLoadAdClickListener implements View.OnClickListener {
    final SydetorDashboardActivity dashboard;

    DashboardLoadAdClickListener(SydetorDashboardActivity sydetorDashboardActivity) {
        dashboard = sydetorDashboardActivity;
    }

    @Override
    public void onClick(View view) {
        // loadAd only starts the request; the ad can arrive after the popup is gone.
        dashboard.exitAdView.loadAd(new AdRequest.Builder().build());
        dashboard.exitPopup.dismiss();
    }
}
