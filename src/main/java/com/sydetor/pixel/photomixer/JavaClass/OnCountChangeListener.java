/*
 * A single-method callback, so it can be supplied as a lambda.
 */
package com.sydetor.pixel.photomixer.JavaClass;

public interface OnCountChangeListener {
    /**
     * Receives the row a wheel stopped on, counted from 1.
     */
    void onCountChanged(int i);
}
