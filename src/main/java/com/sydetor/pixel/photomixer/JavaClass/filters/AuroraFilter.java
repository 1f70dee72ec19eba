/*
 * Saturation 1.1, green up 8% and red down 8%, with a small green and blue lift.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Aurora: a green-teal cast.
 */
public class AuroraFilter extends ColorGradeFilter {
    public AuroraFilter(Context context) {
        super(1.1f, new float[]{0.92f, 1.08f, 1.02f}, new float[]{0.0f, 0.03f, 0.02f});
    }
}
