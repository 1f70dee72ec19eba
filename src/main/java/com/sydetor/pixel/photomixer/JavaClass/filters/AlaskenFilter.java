/*
 * Saturation 0.75, red down 10% and blue up 10%, then every channel lifted by 0.05 to 0.08.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Alasken: cold, pale blue.
 */
public class AlaskenFilter extends ColorGradeFilter {
    public AlaskenFilter(Context context) {
        super(0.75f, new float[]{0.90f, 1.0f, 1.10f}, new float[]{0.05f, 0.06f, 0.08f});
    }
}
