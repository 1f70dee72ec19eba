/*
 * Handles the end-of-spin message on the dashboard. It re-enables the spin button and reports
 * which result the three wheel indices give.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.Handler;
import android.os.Message;

class DashboardHandler extends Handler {
    final SydetorDashboardActivity dashboard;

    DashboardHandler(SydetorDashboardActivity sydetorDashboardActivity) {
        dashboard = sydetorDashboardActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages with any other what value are ignored.
        if (message.what == 0) {
            dashboard.spinButton.setEnabled(true);
            if ((dashboard.wheelIndex1 == 1) && (dashboard.wheelIndex2 == 1) && (dashboard.wheelIndex3 == 1)) {
                dashboard.showResult(1);
            }
            else if ((dashboard.wheelIndex1 == 2) && (dashboard.wheelIndex2 == 2) && (dashboard.wheelIndex3 == 2)) {
                dashboard.showResult(2);
            }
            else if ((dashboard.wheelIndex1 == 3) && (dashboard.wheelIndex2 == 3) && (dashboard.wheelIndex3 == 3)) {
                dashboard.showResult(3);
            }
            else {
                // Any mismatch, or a shared value outside 1 to 3, gives result 4; for example
                // indices 2, 2, 1 show result 4.
                dashboard.showResult(4);
            }
        }
    }
}
