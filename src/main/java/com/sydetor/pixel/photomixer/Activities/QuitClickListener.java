/*
 * On click, dismisses the dashboard's exit popup and then finishes the dashboard, acting the same
 * as DismissAndFinishListener.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class QuitClickListener implements View.OnClickListener {
    final SydetorDashboardActivity dashboard;

    QuitClickListener(SydetorDashboardActivity sydetorDashboardActivity) {
        dashboard = sydetorDashboardActivity;
    }

    @Override
    public void onClick(View view) {
        dashboard.exitPopup.dismiss();
        dashboard.finish();
    }
}
