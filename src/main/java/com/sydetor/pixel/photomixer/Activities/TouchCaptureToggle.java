/*
 * Flips the activity's touchCaptureEnabled flag when its ripple completes, after hiding and
 * clearing any guide image, and shows a fading label and the matching icon. ShutterTouchListener
 * reads the flag to decide whether a single tap also takes a photo.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.pixel.photomixer.R;

class TouchCaptureToggle implements RippleView.OnRippleCompleteListener {
    final SydetorCameraActivity activity;

    TouchCaptureToggle(SydetorCameraActivity sydetorCameraActivity) {
        activity = sydetorCameraActivity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Toggle Touch capture mode

        if(activity.guideImage != null) {
            activity.guideImage.setVisibility(View.INVISIBLE);
            activity.guideImage.setImageBitmap(null);
        }
        // Both branches show the label before fading it, so each toggle announces the new state.
        if(!activity.touchCaptureEnabled) {
            activity.touchCaptureEnabled = true;
            activity.displayTag.setText("Capture on touch On");
            activity.displayTag.setVisibility(View.VISIBLE);
            activity.fadeOutText(activity.displayTag);
            activity.touchCaptureIcon.setImageResource(R.drawable.tch_capture_on);
        } else {
            activity.touchCaptureEnabled = false;
            activity.displayTag.setText("Capture on touch Off");
            activity.displayTag.setVisibility(View.VISIBLE);
            activity.fadeOutText(activity.displayTag);
            activity.touchCaptureIcon.setImageResource(R.drawable.tch_capture_off);
        }
    }
}
