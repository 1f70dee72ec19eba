package com.sydetor.pixel.photomixer.Activities;

import android.os.Handler;
import android.os.Message;

/**
 * On message 0 it re-enables start and picks a camera mode from the three counts.
 */
class DashboardHandler extends Handler {
    final SydetorDashboardActivity dashboard;

    DashboardHandler(SydetorDashboardActivity sydetorDashboardActivity) {
        dashboard = sydetorDashboardActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            dashboard.startButton.setEnabled(true);
            // Modes 1 to 3 are picked only when all three counts match that value; any mix, for
            // example 1, 2, 1, gives mode 4.
            if ((dashboard.firstCount == 1) && (dashboard.secondCount == 1) && (dashboard.thirdCount == 1)) {
                dashboard.startCamera(1);
            }
            else if ((dashboard.firstCount == 2) && (dashboard.secondCount == 2) && (dashboard.thirdCount == 2)) {
                dashboard.startCamera(2);
            }
            else if ((dashboard.firstCount == 3) && (dashboard.secondCount == 3) && (dashboard.thirdCount == 3)) {
                dashboard.startCamera(3);
            }
            else {
                dashboard.startCamera(4);
            }
        }
    }
}
