/*
 * Detector callbacks that turn taps and flings into calls on the owning SwipeTouchListener. A tap
 * is passed on at once. A fling is classed by its larger displacement and is reported only when
 * both the distance and the speed on that axis reach 100.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling counts as a swipe along its longer axis when it covers at least 100 px at 100 px/s or
 * more; a finger moving to the right is a swipe right.
 */
class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;
    final SwipeTouchListener parent;

    SwipeGestureListener(SwipeTouchListener swipeTouchListener) {
        this.parent = swipeTouchListener;
    }

    /**
     * Claiming the down event is what lets the detector go on to report taps and flings.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        parent.onSingleTap(motionEvent);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // Without a start event the displacement can't be measured, so no swipe is reported.
        if (start == null)
            return false;
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        // A tie between the axes goes to the vertical branch. Example: dx 150, dy 40 and velocityX
        // 800 give a swipe right, while a dx of -80 is too short to count.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY)
                return false;
            if (dx > 0)
                parent.onSwipeRight();
            else
                parent.onSwipeLeft();
        } else {
            if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY)
                return false;
            // Screen y grows downward, so a positive dy is a swipe down.
            if (dy > 0)
                parent.onSwipeDown();
            else
                parent.onSwipeUp();
        }
        return true;
    }
}
