/*
 * Click handler that passes the activity's lightingVector and lightingValue to cycleTintStep on
 * each tap; all the work happens in that activity method.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;

    ApplyClickListener(SydetorFeaturesActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.cycleTintStep(activity.lightingVector, activity.lightingValue);
    }
}
