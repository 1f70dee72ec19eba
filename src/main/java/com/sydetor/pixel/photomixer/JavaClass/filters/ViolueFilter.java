/*
 * Sets a fixed ColorGradeFilter preset, scalar 1.0, with a first array that dips in its middle
 * entry to 0.90.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Violue: a violet tint.
 */
public class ViolueFilter extends ColorGradeFilter {
    public ViolueFilter(Context context) {
        super(1.0f, new float[]{1.04f, 0.90f, 1.10f}, new float[]{0.02f, 0.0f, 0.04f});
    }
}
