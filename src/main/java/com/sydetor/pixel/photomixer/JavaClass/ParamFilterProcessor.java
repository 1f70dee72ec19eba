/*
 * Setters only store values, and filterPixels reads them all. It returns a new array of the same
 * size and indexes the input as y * width + x, so the input must be packed row by row with at
 * least width * height entries.
 */
package com.sydetor.pixel.photomixer.JavaClass;

/**
 * Water ripple for the editor's Radius/Wavelength/X/Y sliders. Rings of the given wavelength
 * spread from the centre (x, y as fractions of the picture) and fade out at the radius; each pixel
 * is taken from a point moved along the ring's radius. Low fraction scales the amplitude (1 = half
 * a wavelength), high fraction is the phase in radians.
 */
public class ParamFilterProcessor {
    private float centreX = 0.5f;
    private float centreY = 0.5f;
    private int wavelength = 16;
    private float radius = 50;
    private float amplitude = 1.0f;
    private float phase = 0;

    public void setFirstFraction(float x) {
        centreX = x;
    }

    public void setSecondFraction(float y) {
        centreY = y;
    }

    public void setSize(int wavelength) {
        this.wavelength = wavelength;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setLowFraction(float amplitude) {
        this.amplitude = amplitude;
    }

    public void setHighFraction(float phase) {
        this.phase = phase;
    }

    public int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = new int[width * height];
        float cx = centreX * width;
        float cy = centreY * height;
        // A wavelength below 1 is treated as 1, which keeps the division by wave away from zero.
        float wave = Math.max(wavelength, 1);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = x - cx;
                float dy = y - cy;
                float d = (float) Math.sqrt(dx * dx + dy * dy);
                int sx = x;
                int sy = y;
                // d > 0 skips the exact centre pixel, whose direction dx / d would divide by zero;
                // pixels at or beyond the radius are copied unmoved.
                if (d > 0 && d < radius) {
                    // Worked: amplitude 1, wave 16, radius 50, d 4, phase 0 gives sin(π/2) = 1, so
                    // shift = 8 * 0.92 ≈ 7.36, and the pixel is sampled about 7 px farther from
                    // the centre.
                    float shift = amplitude * wave / 2f
                            * (float) Math.sin(d / wave * 2 * Math.PI - phase) * (radius - d) / radius;
                    // The source point is clamped to the picture edge rather than wrapped, so edge
                    // pixels repeat.
                    sx = Math.min(width - 1, Math.max(0, Math.round(x + dx / d * shift)));
                    sy = Math.min(height - 1, Math.max(0, Math.round(y + dy / d * shift)));
                }
                out[y * width + x] = pixels[sy * width + sx];
            }
        }
        return out;
    }
}
