/*
 * Saturation 1.1, red up 15%, and green and blue down 8% and lowered by 0.02.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Garnet: deep red warmth.
 */
public class GarnetFilter extends ColorGradeFilter {
    public GarnetFilter(Context context) {
        super(1.1f, new float[]{1.15f, 0.92f, 0.92f}, new float[]{0.0f, -0.02f, -0.02f});
    }
}
