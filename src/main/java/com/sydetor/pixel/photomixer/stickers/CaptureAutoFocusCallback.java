/*
 * Runs when an autofocus pass started by the capture button finishes. With no timer it hides the
 * timer overlay and shoots at once; otherwise it starts the countdown. It does this whatever the
 * success flag says.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.hardware.Camera;
import android.os.Handler;
import android.view.View;

class CaptureAutoFocusCallback implements Camera.AutoFocusCallback {
    final CaptureClickListener listener;


    CaptureAutoFocusCallback(CaptureClickListener listener) {
        this.listener = listener;
    }

    public void onAutoFocus(boolean success, Camera camera) {
        // A timerSeconds value of 0 means no countdown is set.
        if (this.listener.panel.timerSeconds == 0) {
            this.listener.panel.cameraActivity.timerBackground.setVisibility(View.GONE);
            this.listener.panel.cameraActivity.timerText.setVisibility(View.GONE);
            this.listener.panel.cameraActivity.takePhoto();
            this.listener.panel.cameraActivity.playShutterAnimation();
            
        } else {
            // timerRunning is set before the first tick; the countdown task sets it again on every
            // tick.
            this.listener.panel.cameraActivity.timerRunning = true;
            this.listener.panel.countdownElapsed = 0;
            // The new Handler is bound to the looper of the thread that delivers this callback,
            // and it replaces any earlier handler on the activity.
            this.listener.panel.cameraActivity.uiHandler = new Handler();
            // With zero delay the first tick runs on the next pass of the message loop, so 1
            // appears right away.
            this.listener.panel.cameraActivity.uiHandler.postDelayed(this.listener.panel.countdownTask, 0);
        }
    }
}
