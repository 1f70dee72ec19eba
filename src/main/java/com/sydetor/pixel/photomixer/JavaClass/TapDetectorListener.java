/*
 * Gesture listener that returns true only from onSingleTapUp, so GestureDetector.onTouchEvent
 * reports true just for the up event that ends a tap. Its other callbacks keep
 * SimpleOnGestureListener's false defaults.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapDetectorListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerTapListener parent;

    TapDetectorListener(RecyclerTapListener recyclerTapListener) {
        this.parent = recyclerTapListener;
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
