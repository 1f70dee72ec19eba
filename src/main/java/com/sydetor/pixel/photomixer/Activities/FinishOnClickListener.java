/*
 * Click handler that closes the more-apps activity by calling its finish(), returning to the
 * screen beneath it.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final SydetorMoreAppsActivity activity;


    FinishOnClickListener(final SydetorMoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }


}
