/*
 * Handles the shutter button. It hides the guide overlay first. In continuous-picture focus mode
 * it then shoots or starts the countdown straight away; in any other mode it requests an autofocus
 * pass, and the callback makes the same choice.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.os.Handler;
import android.view.View;

class CaptureClickListener implements View.OnClickListener {
    final CameraDownPanelFragment panel;

    CaptureClickListener(CameraDownPanelFragment panel) {
        this.panel = panel;
       }

    public void onClick(View v) {
        if (this.panel.cameraActivity.guideImage != null) {
            this.panel.cameraActivity.guideImage.setVisibility(View.INVISIBLE);
            this.panel.cameraActivity.guideImage.setImageBitmap(null);
        }
        // With no open camera the click does nothing.
        if(this.panel.cameraActivity.cameraController.camera == null)
            return;
        // With continuous autofocus the shot can start right away; otherwise focus first.
        if (this.panel.cameraActivity.cameraController.camera.getParameters().getFocusMode().equals("continuous-picture")) {
            if (this.panel.timerSeconds == 0) {
                this.panel.cameraActivity.timerBackground.setVisibility(View.GONE);
                this.panel.cameraActivity.timerText.setVisibility(View.GONE);
                this.panel.cameraActivity.takePhoto();
                this.panel.cameraActivity.playShutterAnimation();
                
            } else {
                // Unlike the autofocus path, this branch does not set timerRunning; the countdown
                // task sets it on its first tick.
                this.panel.countdownElapsed = 0;
                // A fresh handler replaces the activity's previous one, so onDestroyView removes
                // callbacks only from the latest handler.
                this.panel.cameraActivity.uiHandler = new Handler();
                this.panel.cameraActivity.uiHandler.postDelayed(this.panel.countdownTask, 0);
              }
            // Returning here keeps the autofocus request below from also running.
            return;
        }
        // The callback is given this listener and reaches the fragment through its panel field.
        this.panel.cameraActivity.cameraController.camera.autoFocus(new CaptureAutoFocusCallback(this));
    }
}
