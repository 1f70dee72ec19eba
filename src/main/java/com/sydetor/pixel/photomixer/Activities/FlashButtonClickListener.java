/*
 * Toggles the activity's continuousShot flag on click and switches to the next camera either way,
 * after hiding and clearing any guide image. Turning the flag on sets flash off. Turning it off
 * restores the flash mode that matches flashModeIndex: 0 auto, 1 on, 2 off.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.hardware.Camera;
import android.view.View;

import com.sydetor.pixel.photomixer.R;

class FlashButtonClickListener implements View.OnClickListener {
    final SydetorCameraActivity activity;

    FlashButtonClickListener(SydetorCameraActivity sydetorCameraActivity) {
        activity = sydetorCameraActivity;
    }

    @Override
    public void onClick(View view) {
        if(activity.guideImage != null) {
            activity.guideImage.setVisibility(View.INVISIBLE);
            activity.guideImage.setImageBitmap(null);
        }
        if(!activity.continuousShot) {
            activity.continuousShot = true;
            activity.flashMode = Camera.Parameters.FLASH_MODE_OFF;
            activity.flashIcon.setImageResource(R.drawable.flash_off);
            // switchCamera runs after the flash setting. On reaching camera 0 it resets flashMode
            // to auto and flashModeIndex to 0, replacing what was set here.
            activity.cameraController.switchCamera();
        }

        else {
            activity.continuousShot = false;
            if(activity.flashModeIndex == 0) {
                activity.flashIcon.setImageResource(R.drawable.flash_auto);
                activity.flashMode = Camera.Parameters.FLASH_MODE_AUTO;
            } else if (activity.flashModeIndex == 1) {
                activity.flashIcon.setImageResource(R.drawable.flash_on);
                activity.flashMode = Camera.Parameters.FLASH_MODE_ON;
            } else if (activity.flashModeIndex == 2) {
                activity.flashIcon.setImageResource(R.drawable.flash_off);
                // Any other flashModeIndex leaves flashMode and the icon unchanged.
                activity.flashMode = Camera.Parameters.FLASH_MODE_OFF;
            }
            activity.cameraController.switchCamera();
        }
    }
}
