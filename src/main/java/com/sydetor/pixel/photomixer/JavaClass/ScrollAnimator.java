/*
 * Spreads a vertical scroll distance over time with an accelerate-decelerate curve. smoothScrollBy
 * restarts a Scroller from 0 and posts itself to the Handler. Each run reports only the change
 * since the previous frame through onScrollStep, then reposts until the Scroller finishes and
 * calls onScrollFinished. It runs on the thread whose Looper created the Handler.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

public class ScrollAnimator implements Runnable {
    private ScrollCallback callback;
    private Handler handler = new Handler();
    int lastOffset = 0;
    private int lastTarget;
    private Scroller scroller;
    private int target;

    public ScrollAnimator(Context context, ScrollCallback callback2) {
        this.scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        this.callback = callback2;
    }

    public void smoothScrollBy(int distance, int duration) {
        this.target = distance;
        this.lastOffset = 0;
        this.scroller.forceFinished(true);
        // Only y moves, from 0 to distance, so getCurrY is the distance covered so far.
        this.scroller.startScroll(0, 0, 0, distance, duration);
        this.handler.post(this);
    }

    public void run() {
        this.scroller.computeScrollOffset();
        int mCurrY = this.scroller.getCurrY();
        int yDiff = mCurrY - this.lastOffset;
        this.lastOffset = mCurrY;
        // A zero step is not reported. A step whose size equals the previous finished scroll's
        // distance is also skipped.
        if (Math.abs(yDiff) != this.lastTarget && yDiff != 0) {
            this.callback.onScrollStep(yDiff);
        }
        if (this.scroller.isFinished()) {
            // Remembered for the check above during the next scroll.
            this.lastTarget = this.target;
            this.callback.onScrollFinished();
            return;
        }
        this.handler.post(this);
    }
}
