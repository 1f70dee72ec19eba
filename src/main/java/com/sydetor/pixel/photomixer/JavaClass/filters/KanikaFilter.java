/*
 * Builds a fixed ColorGradeFilter preset with scalar 1.1, the highest shown, and nonzero entries
 * throughout its second array.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Kanika: a warm rose tint with slightly lifted shadows.
 */
public class KanikaFilter extends ColorGradeFilter {
    public KanikaFilter(Context context) {
        super(1.1f, new float[]{1.08f, 0.97f, 0.95f}, new float[]{0.04f, 0.02f, 0.03f});
    }
}
