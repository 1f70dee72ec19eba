package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

/**
 * Ticks once a second, counting lastCaptureTime up from zero until it equals filterIndex, then
 * takes the photo.
 */
class CountdownTicker implements Runnable {
    final SydetorCameraActivity activity;

    CountdownTicker(SydetorCameraActivity sydetorCameraActivity) {
        activity = sydetorCameraActivity;
    }

    @Override
    public void run() {
        // The count and the target are compared as longs, so a filterIndex of 3 fires the shot on
        // the fourth run, after three one-second ticks.
        if (activity.lastCaptureTime == (long) activity.filterIndex) {
            activity.timerRunning = false;
            activity.timerBackground.setVisibility(View.GONE);
            activity.timerText.setVisibility(View.GONE);
            activity.takePhoto();
            activity.playShutterAnimation();
            return;
        }
        try {
            activity.lastCaptureTime++;
            activity.timerBackground.setVisibility(View.VISIBLE);
            activity.timerText.setVisibility(View.VISIBLE);
            activity.timerText.setText("" + activity.lastCaptureTime);
            // Reposts itself, so the countdown ends only by reaching the target above or by
            // failing here.
            activity.uiHandler.postDelayed(this, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
