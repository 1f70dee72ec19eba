/*
 * Block-averaging filter. Each block's channels are summed, divided by the block's pixel count and
 * written to every pixel of that block in a fresh output array, and the input array is only read.
 */
package com.sydetor.pixel.photomixer.JavaClass;

/**
 * Mosaic: every pixelSize x pixelSize block of the picture takes the average colour of the
 * block. Works on packed ARGB arrays of width * height and returns a new array.
 */
public class PixelateFilter {
    private final int pixelSize;

    public PixelateFilter(int pixelSize) {
        this.pixelSize = pixelSize;
    }

    public int[] apply(int[] pixels, int width, int height) {
        int[] out = new int[width * height];
        // pixelSize must be at least 1 for these loops to advance.
        for (int by = 0; by < height; by += pixelSize) {
            for (int bx = 0; bx < width; bx += pixelSize) {
                // Edge blocks are clipped to the picture. With width 10 and size 4, blocks start
                // at 0, 4 and 8, and the last block is 2 wide, so its average counts only those
                // pixels.
                int ex = Math.min(bx + pixelSize, width);
                int ey = Math.min(by + pixelSize, height);
                long a = 0, r = 0, g = 0, b = 0;
                int n = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int p = pixels[y * width + x];
                        // The unsigned shift keeps alpha in 0..255, and the long sums hold large
                        // blocks without overflow.
                        a += (p >>> 24);
                        r += (p >> 16) & 255;
                        g += (p >> 8) & 255;
                        b += p & 255;
                        n++;
                    }
                }
                // Integer division truncates each average toward zero.
                int c = ((int) (a / n) << 24) | ((int) (r / n) << 16) | ((int) (g / n) << 8) | (int) (b / n);
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        out[y * width + x] = c;
                    }
                }
            }
        }
        return out;
    }
}
