/*
 * Base for per-pixel filters. filterPixels walks a row-major ARGB array one row at a time, passes
 * each value with its x and y to the subclass's applyPixel, and returns the results in a new
 * array. The input array is not changed.
 */
package com.sydetor.pixel.photomixer.JavaClass;

public abstract class PixelFilter {
    private int width;
    private int height;
    protected boolean initialized = false;

    public int[] filterPixels(int[] pixels, int mWidth, int mHeight) {
        width = mWidth;
        height = mHeight;
        setSize(width, height);
        int[] lineBuf = new int[width];
        // The output holds width*height values, so the input must hold at least that many or the
        // copy throws; a width or height of 0 gives an empty result.
        int[] temp = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int i = 0, j = y * width; i < width; i++) {
                lineBuf[i] = pixels[j++];
            }

            for (int i = 0; i < width; i++) {
                lineBuf[i] = applyPixel(i, y, lineBuf[i]);
            }

            for (int i = 0, j = y * width; i < width; i++) {
                temp[j++] = lineBuf[i];
            }
        }

        return temp;
    }

    public void setSize(int mWidth, int mHeight) {
        width = mWidth;
        height = mHeight;
    }

    public abstract int applyPixel(int i, int i2, int i3);
}
