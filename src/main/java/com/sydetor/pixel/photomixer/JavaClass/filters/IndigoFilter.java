/*
 * Passes ColorGradeFilter fixed values, scalar 0.9, with a first array whose largest entry is the
 * third, 1.12.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Indigo: a cool blue-violet cast.
 */
public class IndigoFilter extends ColorGradeFilter {
    public IndigoFilter(Context context) {
        super(0.9f, new float[]{0.92f, 0.95f, 1.12f}, new float[]{0.0f, 0.0f, 0.04f});
    }
}
