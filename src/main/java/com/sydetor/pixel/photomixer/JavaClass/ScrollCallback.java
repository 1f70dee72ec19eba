/*
 * Receives per-frame scroll deltas and the end of a scroll.
 */
package com.sydetor.pixel.photomixer.JavaClass;

public interface ScrollCallback {
    void onScrollFinished();

    void onScrollStep(int n);
}
