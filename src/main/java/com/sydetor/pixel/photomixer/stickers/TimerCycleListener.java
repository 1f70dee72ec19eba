package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.andexert.library.RippleView;
import com.andexert.library.RippleView.OnRippleCompleteListener;
import com.sydetor.pixel.photomixer.R;

class TimerCycleListener implements OnRippleCompleteListener {
    final CameraDownPanelFragment panel;

    TimerCycleListener(CameraDownPanelFragment panel) {
        this.panel = panel;
    }

    /**
     * Example: a tap in mode 1 (3 seconds) sets 5 seconds and mode 2, and a tap in mode 2 sets 10
     * seconds and mode 3. A mode outside 0 to 3 matches no branch, so the tap changes nothing.
     */
    public void onComplete(RippleView rippleView) {
        if (this.panel.cameraActivity.guideImage != null) {
            this.panel.cameraActivity.guideImage.setVisibility(View.INVISIBLE);
            this.panel.cameraActivity.guideImage.setImageBitmap(null);
        }
        // The seconds are set before setTimerSeconds so the activity receives the new value, not
        // the old one.
        if (this.panel.timerMode == 0) {
            this.panel.timerSeconds = 3;
            this.panel.timerIcon.setImageResource(R.drawable.three_sec_timer);
            this.panel.timerMode = 1;
            this.panel.cameraActivity.setTimerSeconds(this.panel.timerSeconds);
        } else if (this.panel.timerMode == 1) {
            this.panel.timerSeconds = 5;
            this.panel.timerIcon.setImageResource(R.drawable.five_sec_timer);
            this.panel.timerMode = 2;
            this.panel.cameraActivity.setTimerSeconds(this.panel.timerSeconds);
        } else if (this.panel.timerMode == 2) {
            this.panel.timerSeconds = 10;
            this.panel.timerIcon.setImageResource(R.drawable.ten_sec_timer);
            this.panel.timerMode = 3;
            this.panel.cameraActivity.setTimerSeconds(this.panel.timerSeconds);
        } else if (this.panel.timerMode == 3) {
            // Mode 3 wraps back to 0 seconds, which the capture paths treat as an immediate shot
            // with the timer overlay hidden.
            this.panel.timerSeconds = 0;
            this.panel.timerIcon.setImageResource(R.drawable.timer_off);
            this.panel.timerMode = 0;
            this.panel.cameraActivity.setTimerSeconds(this.panel.timerSeconds);
        }
    }
}
