package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

/**
 * Ticks once a second, counting countdownElapsed up from zero until it equals timerSeconds, then
 * takes the photo.
 */
class CountdownTicker implements Runnable {
    final SydetorCameraActivity activity;

    CountdownTicker(SydetorCameraActivity sydetorCameraActivity) {
        activity = sydetorCameraActivity;
    }

    @Override
    public void run() {
        // The count and the target are compared as longs, so a timerSeconds of 3 fires the shot on
        // the fourth run, after three one-second ticks.
        if (activity.countdownElapsed == (long) activity.timerSeconds) {
            activity.timerRunning = false;
            activity.timerBackground.setVisibility(View.GONE);
            activity.timerText.setVisibility(View.GONE);
            activity.takePhoto();
            activity.playShutterAnimation();
            return;
        }
        try {
            activity.countdownElapsed++;
            activity.timerBackground.setVisibility(View.VISIBLE);
            activity.timerText.setVisibility(View.VISIBLE);
            activity.timerText.setText("" + activity.countdownElapsed);
            // Reposts itself, so the countdown ends only by reaching the target above or by
            // failing here.
            activity.uiHandler.postDelayed(this, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
