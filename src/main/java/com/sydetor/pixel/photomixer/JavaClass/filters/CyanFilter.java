/*
 * Saturation 1, red scaled to 0.85, and green and blue raised and lifted.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Cyan: red pulled down, green and blue lifted.
 */
public class CyanFilter extends ColorGradeFilter {
    public CyanFilter(Context context) {
        super(1.0f, new float[]{0.85f, 1.05f, 1.08f}, new float[]{0.0f, 0.03f, 0.05f});
    }
}
