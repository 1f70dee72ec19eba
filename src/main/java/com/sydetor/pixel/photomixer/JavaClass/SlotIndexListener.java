/*
 * Callback through which a wheel reports the row it came to rest on.
 */
package com.sydetor.pixel.photomixer.JavaClass;

public interface SlotIndexListener {
    /**
     * Receives the row a wheel stopped on, counted from 1.
     */
    void onSlotIndexChanged(int index);
}
