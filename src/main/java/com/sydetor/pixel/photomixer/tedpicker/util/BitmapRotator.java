/*
 * Rotates bitmaps through a Matrix handed to Bitmap.createBitmap, which sizes the result to the
 * turned bounds, so 90 or 270 degrees swaps width and height.
 */
package com.sydetor.pixel.photomixer.tedpicker.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapRotator {

    /**
     * A copy of src turned clockwise by degrees; 0 (or a multiple of 360) returns src itself.
     */
    public static Bitmap rotate(Bitmap src, int degrees) {
        if (degrees % 360 == 0)
            return src;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
