/*
 * When the shutter animation ends, hides the shutter view and shows the progress dialog unless
 * continuous capture is on, so continuous shots go ahead without the dialog.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final SydetorCameraActivity activity;

    HideAnimatorListener(SydetorCameraActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.shutterView.setVisibility(View.GONE);
        if (!activity.continuousCaptureOn) {

            activity.progressDialog.show();
        }
    }
}
