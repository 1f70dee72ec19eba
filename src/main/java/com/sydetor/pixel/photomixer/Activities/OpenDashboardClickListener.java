/*
 * Click handler that closes the exit popup and returns to the dashboard activity.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;

import com.sydetor.pixel.photomixer.R;

class OpenDashboardClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    OpenDashboardClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitPopup.dismiss();
        Intent dashboardIntent = new Intent(activity, SydetorDashboardActivity.class);
        // With CLEAR_TOP, a dashboard already in the task has every activity above it finished
        // instead of a second copy being stacked.
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(dashboardIntent);
        // This must follow startActivity so these animations apply to that transition.
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
