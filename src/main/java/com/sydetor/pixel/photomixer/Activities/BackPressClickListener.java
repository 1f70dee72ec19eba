/*
 * Click handler that routes a view click to the share activity's onBackPressed, so it acts like
 * the back key.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    BackPressClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
