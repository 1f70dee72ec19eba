/*
 * Saturation 0.7, blue up 6%, and every channel lifted by 0.02 to 0.05.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Findlay: cool and muted.
 */
public class FindlayFilter extends ColorGradeFilter {
    public FindlayFilter(Context context) {
        super(0.7f, new float[]{0.95f, 1.0f, 1.06f}, new float[]{0.02f, 0.03f, 0.05f});
    }
}
