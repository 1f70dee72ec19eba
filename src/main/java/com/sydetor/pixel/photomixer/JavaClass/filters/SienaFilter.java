/*
 * Hands ColorGradeFilter fixed values, scalar 0.85, with two three-element arrays whose entries
 * fall from first to last.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Siena: earthy red-brown warmth.
 */
public class SienaFilter extends ColorGradeFilter {
    public SienaFilter(Context context) {
        super(0.85f, new float[]{1.10f, 0.95f, 0.85f}, new float[]{0.04f, 0.01f, 0.0f});
    }
}
