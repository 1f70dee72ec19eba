/*
 * Saturation 1.15, blue up 12% and red down 5%, with blue lifted by 0.05.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Azura: bright azure skies.
 */
public class AzuraFilter extends ColorGradeFilter {
    public AzuraFilter(Context context) {
        super(1.15f, new float[]{0.95f, 1.02f, 1.12f}, new float[]{0.0f, 0.02f, 0.05f});
    }
}
