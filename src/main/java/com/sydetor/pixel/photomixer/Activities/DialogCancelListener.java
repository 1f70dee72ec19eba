/*
 * Dialog button listener that keeps a reference to the features activity and takes no action on
 * click.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final SydetorFeaturesActivity activity;

    DialogCancelListener(SydetorFeaturesActivity act) {
        activity = act;
    }

    public void onClick(DialogInterface dialog, int which){}
}
