/*
 * MotionView calls onSelected only on an up whose down landed on the current selection, so its
 * argument is the entity already selected.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sydetor.pixel.photomixer.JavaClass.entity.ToolState;

/**
 * Told by MotionView when an already selected entity is tapped again (onSelected) and whenever
 * the selection changes (onStateChanged; null when nothing is selected).
 */
public interface MotionViewCallback {
    void onSelected(@NonNull ToolState entity);

    void onStateChanged(@Nullable ToolState entity);
}
