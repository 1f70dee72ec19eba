/*
 * Click handler that dismisses the discard popup and then finishes the features activity.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final SydetorFeaturesActivity activity;

    ExitClickListener(SydetorFeaturesActivity act){activity = act;}

    public void onClick(View v){
        activity.discardPopup.dismiss();
        activity.finish();
    }
}
