/*
 * Advances the flash mode one step each time its ripple completes, cycling auto, on, off and back
 * to auto. It keeps flashMode, the icon and flashModeIndex in step, and hides and clears any guide
 * image first.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.hardware.Camera;
import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.pixel.photomixer.R;

class FlashModeRippleListener implements RippleView.OnRippleCompleteListener {
    final SydetorCameraActivity activity;

    FlashModeRippleListener(SydetorCameraActivity sydetorCameraActivity) {
        activity = sydetorCameraActivity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (activity.guideImage != null) {
            activity.guideImage.setVisibility(View.INVISIBLE);
            activity.guideImage.setImageBitmap(null);
        }
        // Only one branch of the else-if chain runs, so one tap moves exactly one step: index 0
        // becomes 1 (on) and 2 becomes 0 (auto). An index outside 0 to 2 changes nothing.
        if (activity.flashModeIndex == 0) {
            activity.flashMode = Camera.Parameters.FLASH_MODE_ON;
            activity.flashIcon.setImageResource(R.drawable.flash_on);
            activity.flashModeIndex = 1;
        }
        else if (activity.flashModeIndex == 1) {
            activity.flashMode = Camera.Parameters.FLASH_MODE_OFF;
            activity.flashIcon.setImageResource(R.drawable.flash_off);
            activity.flashModeIndex = 2;
        }
        else if (activity.flashModeIndex == 2) {
            activity.flashMode = Camera.Parameters.FLASH_MODE_AUTO;
            activity.flashIcon.setImageResource(R.drawable.flash_auto);
            activity.flashModeIndex = 0;
        }
    }
}
