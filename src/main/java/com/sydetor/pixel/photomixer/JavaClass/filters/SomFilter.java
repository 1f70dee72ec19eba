/*
 * Fixes ColorGradeFilter at scalar 0.8, with three equal 0.85 entries in its first array and
 * near-equal offsets.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Som: faded, low-contrast colour.
 */
public class SomFilter extends ColorGradeFilter {
    public SomFilter(Context context) {
        super(0.8f, new float[]{0.85f, 0.85f, 0.85f}, new float[]{0.08f, 0.08f, 0.07f});
    }
}
