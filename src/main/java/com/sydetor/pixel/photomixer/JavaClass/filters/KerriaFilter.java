/*
 * Gives ColorGradeFilter a fixed preset, scalar 1.05, with the third entry of its first array
 * lowered to 0.85.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Kerria: a sunny yellow cast.
 */
public class KerriaFilter extends ColorGradeFilter {
    public KerriaFilter(Context context) {
        super(1.05f, new float[]{1.08f, 1.06f, 0.85f}, new float[]{0.03f, 0.03f, 0.0f});
    }
}
