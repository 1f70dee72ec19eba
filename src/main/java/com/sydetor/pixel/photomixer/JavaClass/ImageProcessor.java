/*
 * All three mix values start at 255, so a fresh instance returns an unchanged copy. process builds
 * a new array, and each output channel is computed from the original r, g and b, not from channels
 * already mixed.
 */
package com.sydetor.pixel.photomixer.JavaClass;

/**
 * Channel mix for the editor's Red/Green/Blue sliders (0..255). Each slider is how much of that
 * channel is kept; the rest is taken from the mean of the other two channels, so 255 leaves the
 * channel as it is and 0 replaces it by the mix. Alpha is kept.
 */
public class ImageProcessor {
    private int red = 255;
    private int green = 255;
    private int blue = 255;

    public void setRedMix(int value) {
        red = value;
    }

    public void setGreenMix(int value) {
        green = value;
    }

    public void setBlueMix(int value) {
        blue = value;
    }

    public int[] process(int[] pixels, int width, int height) {
        int[] out = new int[width * height];
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 255;
            int g = (p >> 8) & 255;
            int b = p & 255;
            // Integer arithmetic runs left to right. Worked: red 128 on (200, 100, 50) gives
            // (128*200 + 127*150/2) / 255 = (25600 + 9525) / 255 = 137.
            int nr = (red * r + (255 - red) * (g + b) / 2) / 255;
            int ng = (green * g + (255 - green) * (r + b) / 2) / 255;
            int nb = (blue * b + (255 - blue) * (r + g) / 2) / 255;
            // Alpha comes straight from the top byte of the input pixel.
            out[i] = (p & 0xff000000) | (PixelUtils.clamp(nr) << 16) | (PixelUtils.clamp(ng) << 8) | PixelUtils.clamp(nb);
        }
        return out;
    }
}
