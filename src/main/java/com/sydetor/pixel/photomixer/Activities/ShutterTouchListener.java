/*
 * Turns gestures on the preview into camera actions. A single tap focuses at the touch point and,
 * when touch capture is on, either shoots at once or starts the countdown. Left and right swipes
 * step through filters by filterIndex, and up and down swipes do nothing.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.SwipeTouchListener;

class ShutterTouchListener extends SwipeTouchListener {
    final SydetorCameraActivity activity;

    ShutterTouchListener(SydetorCameraActivity sydetorCameraActivity, Context context) {
        super(context);
        activity = sydetorCameraActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return super.onTouch(view, motionEvent);
    }

    @Override
    public void onSingleTap(MotionEvent motionEvent) {
        activity.focusAt(motionEvent);
        // With a timer of 0 the shot is immediate. Otherwise countdownElapsed restarts at 0 and
        // the activity's timerRunnable is posted on a new Handler with no delay.
        if (activity.touchCaptureEnabled) {
            if (activity.timerSeconds == 0) {
                activity.timerBackground.setVisibility(View.GONE);
                activity.timerText.setVisibility(View.GONE);
                activity.takePhoto();
                activity.playShutterAnimation();
                return;
            }
            activity.timerRunning = true;
            activity.countdownElapsed = 0;
            activity.uiHandler = new Handler();
            activity.uiHandler.postDelayed(activity.timerRunnable, 0);
        }
    }

    @Override
    public void onSwipeUp() {
    }

    @Override
    public void onSwipeLeft() {
        // Step back to the previous filter, wrapping around
        if (activity.filterIndex == 0) {
            // From 0 the index jumps to 27 and is then decremented to 26; from 1 it goes to 0.
            activity.filterIndex = 27;
        }
        activity.filterIndex--;
        activity.selectFilter(activity.filterIndex);
    }

    @Override
    public void onSwipeRight() {
        // Step on to the next filter, wrapping back to the first
        activity.filterIndex++;
        // From 27 the increment gives 28, which wraps to 1.
        if (activity.filterIndex == 28) {
            activity.filterIndex = 1;
        }
        activity.selectFilter(activity.filterIndex);
    }

    @Override
    public void onSwipeDown() {
    }
}
