/*
 * Stores each count change as dashboard.wheelIndex1, which DashboardHandler compares with the
 * other two wheel indices when a spin ends.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.OnCountChangeListener;

class CountSettingListener implements OnCountChangeListener {
    final SydetorDashboardActivity dashboard;

    CountSettingListener(SydetorDashboardActivity sydetorDashboardActivity) {
        dashboard = sydetorDashboardActivity;
    }

    @Override
    public void onCountChanged(int i) {
        dashboard.wheelIndex1 = i;
    }
}
