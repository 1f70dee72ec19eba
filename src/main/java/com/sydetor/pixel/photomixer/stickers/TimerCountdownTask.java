/*
 * Runs on the activity's uiHandler. Each run either takes the photo, once the elapsed count equals
 * the set seconds, or increments the count, shows it and reposts itself one second later.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

// Counts the self-timer up once per second and takes the photo when it reaches the set time.
class TimerCountdownTask implements Runnable {
    final CameraDownPanelFragment panel;

    TimerCountdownTask(CameraDownPanelFragment panel) {
        this.panel = panel;
    }

    public void run() {
        // Example with timerSeconds 3: runs at 0, 1 and 2 seconds show 1, 2 and 3, and the run at
        // 3 seconds finds 3 equal to 3 and shoots, so the number counts up rather than down.
        if (this.panel.countdownElapsed == ((long) this.panel.timerSeconds)) {
            this.panel.cameraActivity.timerRunning = false;
            this.panel.cameraActivity.timerBackground.setVisibility(View.GONE);
            this.panel.cameraActivity.timerText.setVisibility(View.GONE);
            this.panel.cameraActivity.takePhoto();
            this.panel.cameraActivity.playShutterAnimation();
        } else {
            this.panel.cameraActivity.timerRunning = true;
            try {
                CameraDownPanelFragment cameraDownPanelFragment = this.panel;
                cameraDownPanelFragment.countdownElapsed++;
                this.panel.cameraActivity.timerBackground.setVisibility(View.VISIBLE);
                this.panel.cameraActivity.timerText.setVisibility(View.VISIBLE);
                this.panel.cameraActivity.timerText.setText("" + this.panel.countdownElapsed);
                // Reposting this same instance keeps it removable by
                // removeCallbacks(countdownTask) in onDestroyView.
                this.panel.cameraActivity.uiHandler.postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
