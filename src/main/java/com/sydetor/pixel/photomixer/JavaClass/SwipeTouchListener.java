/*
 * Touch listener that feeds every event to a GestureDetector, whose callbacks call back into this
 * object's tap and swipe methods. Because the detector claims the down event, onTouch returns true
 * for it and the view keeps receiving the rest of the gesture.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches into a single tap or a swipe in one of four directions. Subclasses override the
 * callbacks they need; the others do nothing.
 */
public class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    public void onSingleTap(MotionEvent motionEvent) {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
