/*
 * Saturation 1.3, all channels scaled up by about 10%, then lowered by 0.05.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

/**
 * Donne: punchy, saturated colour with deeper contrast.
 */
public class DonneFilter extends ColorGradeFilter {
    public DonneFilter(Context context) {
        super(1.3f, new float[]{1.12f, 1.10f, 1.08f}, new float[]{-0.05f, -0.05f, -0.05f});
    }
}
