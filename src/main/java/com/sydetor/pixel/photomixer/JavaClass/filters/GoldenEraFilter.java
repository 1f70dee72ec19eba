/*
 * Builds a fixed ColorGradeFilter preset with scalar 0.6 and two three-element arrays, so every
 * instance is identical.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Golden Era: golden, aged tones.
 */
public class GoldenEraFilter extends ColorGradeFilter {
    public GoldenEraFilter(Context context) {
        super(0.6f, new float[]{1.10f, 1.0f, 0.78f}, new float[]{0.05f, 0.03f, 0.0f});
    }
}
