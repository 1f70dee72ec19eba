/*
 * Scales the red, green and blue channels of each pixel by their own factors and keeps alpha
 * unchanged. Each factor is 1 plus the given brightness, so 0 leaves a channel as it is.
 */
package com.sydetor.pixel.photomixer.JavaClass;

public class RgbAdjustFilter extends PixelFilter {
    public float redScale;
    public float greenScale;
    public float blueScale;

    public RgbAdjustFilter() {
        this(0.0f, 0.0f, 0.0f);
    }

    public RgbAdjustFilter(float redBrightness, float greenBrightness, float blueBrightness) {
        // E.g. redBrightness 0.5 gives redScale 1.5, and -1 gives 0, which zeroes the channel.
        this.redScale = 1.0f + redBrightness;
        this.greenScale = 1.0f + greenBrightness;
        this.blueScale = 1.0f + blueBrightness;
        this.initialized = true;
    }

    public void setRedScale(float redBrightness) {
        this.redScale = 1.0f + redBrightness;
    }

    public void setGreenScale(float greenBrightness) {
        this.greenScale = 1.0f + greenBrightness;
    }

    public void setBlueScale(float blueBrightness) {
        this.blueScale = 1.0f + blueBrightness;
    }

    @Override
    public int applyPixel(int x, int y, int rgb) {
        // Each channel is extracted, multiplied and truncated to int, then passed through
        // PixelUtils.clamp before being shifted back into place. For example, red 101 at scale 1.5
        // gives 151.5, truncated to 151. The top byte is masked through untouched.
        return ((-16777216 & rgb) | (PixelUtils.clamp((int) (((float) ((rgb >> 16) & 255)) * this.redScale)) << 16)) | ((PixelUtils.clamp((int) (((float) ((rgb >> 8) & 255)) * this.greenScale)) << 8) | PixelUtils.clamp((int) (((float) ((rgb >> 0) & 255)) * this.blueScale)));
    }

    @Override
    public String toString() {
        return "Colors/Adjust RGB...";
    }
}
