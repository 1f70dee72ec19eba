/*
 * Reports single taps on RecyclerView items. Each intercepted event that lies over a child goes to
 * a GestureDetector whose listener accepts only single tap ups. When the detector returns true,
 * the listener gets that child and its adapter position. Interception always returns false, so the
 * RecyclerView still scrolls and flings normally.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTapListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener listener;
    GestureDetector gestureDetector;

    public RecyclerTapListener(Context cntxt, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(cntxt, new TapDetectorListener(this));
    }

    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childFromPoint = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (!(childFromPoint == null || this.listener == null)) {
            if (this.gestureDetector.onTouchEvent(motionEvent)) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) when the item's
                // adapter position is not known, so receivers must handle -1.
                this.listener.onItemClick(childFromPoint, recyclerView.getChildAdapterPosition(childFromPoint));
            }
        }
        return false;
    }

    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }
}
