/*
 * Flips the activity's continuousCaptureOn flag when its ripple finishes. It first hides and
 * clears any guide image, then shows a fading label and swaps the shot icon to match.
 * HideAnimatorListener reads the flag to skip the progress dialog after each shot while it is on.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.pixel.photomixer.R;

class ContinuousCaptureToggle implements RippleView.OnRippleCompleteListener {

    final SydetorCameraActivity activity;

    ContinuousCaptureToggle(SydetorCameraActivity sydetorCameraActivity) {
        activity = sydetorCameraActivity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Toggle continuous shot mode
        if(activity.guideImage != null) {
            activity.guideImage.setVisibility(View.INVISIBLE);
            // Setting the bitmap to null drops the view's reference to the guide image as well as
            // hiding it.
            activity.guideImage.setImageBitmap(null);
        }
        if(!activity.continuousCaptureOn) {
            activity.continuousCaptureOn = true;
            activity.displayTag.setText("Continous Capture On");
            activity.displayTag.setVisibility(View.VISIBLE);
            activity.fadeOutText(activity.displayTag);
            activity.continuousShotIcon.setImageResource(R.drawable.coun_shot_h);
        } else {
            activity.continuousCaptureOn = false;
            activity.displayTag.setText("Continous Capture Off");
            activity.displayTag.setVisibility(View.VISIBLE);
            activity.fadeOutText(activity.displayTag);
            activity.continuousShotIcon.setImageResource(R.drawable.coun_shot);
        }
    }
}
