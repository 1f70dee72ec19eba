/*
 * Dismisses the exit popup and then finishes the dashboard, so the dialog closes before the
 * activity goes away.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {
    final SydetorDashboardActivity dashboard;

    DismissAndFinishListener(SydetorDashboardActivity sydetorDashboardActivity) {
        dashboard = sydetorDashboardActivity;
    }

    @Override
    public void onClick(View view) {
        dashboard.exitPopup.dismiss();
        dashboard.finish();
    }
}
