/*
 * Allocates a fresh array on every call, sized from the bitmap's current dimensions.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.graphics.Bitmap;

/**
 * Copies a bitmap's pixels into a packed ARGB array of width * height, row by row, for the Java
 * pixel filters.
 */
public class BitmapCopier {
    public static int[] copyPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // A stride equal to width leaves no gap between rows, so pixel (x, y) lands at y * width +
        // x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}
