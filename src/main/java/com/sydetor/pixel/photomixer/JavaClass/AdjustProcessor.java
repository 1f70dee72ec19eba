/*
 * process leaves the input untouched and returns a new array, and the input needs at least width *
 * height entries. Because every call draws from one shared Random, two runs on the same pixels
 * give different results.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import java.util.Random;

/**
 * Noise for the editor's Amount/Density sliders (0..50 each). Density is the percentage of pixels
 * that get noise; amount is the spread (standard deviation) of the change, the same for the three
 * channels of a pixel. Alpha is kept.
 */
public class AdjustProcessor {
    private int amount;
    private float density;
    private final Random random = new Random();

    public void setBrightness(int amount) {
        this.amount = amount;
    }

    public void setContrast(float density) {
        // density is compared with nextFloat, which lies in [0, 1), so 0 never adds noise and 100
        // or more always does; 25 picks about a quarter of the pixels.
        this.density = density / 100f;
    }

    public int[] process(int[] pixels, int width, int height) {
        int[] out = new int[width * height];
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            if (random.nextFloat() < density) {
                // The cast truncates toward zero. Worked: amount 20 and a draw of 1.5 give n = 30,
                // so (100, 120, 140) becomes (130, 150, 170).
                int n = (int) (random.nextGaussian() * amount);
                int r = PixelUtils.clamp(((p >> 16) & 255) + n);
                int g = PixelUtils.clamp(((p >> 8) & 255) + n);
                int b = PixelUtils.clamp((p & 255) + n);
                // Keeps the top byte (alpha) and packs the three channels back in ARGB order.
                p = (p & 0xff000000) | (r << 16) | (g << 8) | b;
            }
            out[i] = p;
        }
        return out;
    }
}
