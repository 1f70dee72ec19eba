/*
 * Clears the touch-focus mark on the activity's drawing view by passing false with an empty
 * rectangle, then invalidates the view so it redraws without the mark.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.Rect;

class FocusRectResetTask implements Runnable {
    final SydetorCameraActivity activity;

    FocusRectResetTask(SydetorCameraActivity sydetorCameraActivity) {
        activity = sydetorCameraActivity;
    }

    @Override
    public void run() {
        activity.drawingView.setTouchFocus(false, new Rect(0, 0, 0, 0));
        activity.drawingView.invalidate();
    }
}
