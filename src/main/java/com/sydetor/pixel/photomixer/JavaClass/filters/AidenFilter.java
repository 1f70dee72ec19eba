/*
 * Saturation 0.9, red up 6% and blue down 10%, then red and green slightly lifted.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Aiden: warm and soft.
 */
public class AidenFilter extends ColorGradeFilter {
    public AidenFilter(Context context) {
        super(0.9f, new float[]{1.06f, 1.0f, 0.90f}, new float[]{0.03f, 0.02f, 0.0f});
    }
}
