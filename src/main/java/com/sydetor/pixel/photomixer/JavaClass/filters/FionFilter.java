/*
 * Saturation 0.65, channels scaled down to about 0.9, then lifted by 0.08 to 0.10.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Fion: a washed-out film look.
 */
public class FionFilter extends ColorGradeFilter {
    public FionFilter(Context context) {
        super(0.65f, new float[]{0.90f, 0.92f, 0.88f}, new float[]{0.10f, 0.09f, 0.08f});
    }
}
