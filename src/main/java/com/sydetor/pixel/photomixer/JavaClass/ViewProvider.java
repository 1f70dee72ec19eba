/*
 * Factory for the row views that WheelView repeats along its reel.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.view.View;

public interface ViewProvider {
    /**
     * Builds the view of one slot row; the wheel measures and draws it itself.
     */
    View createView();
}
