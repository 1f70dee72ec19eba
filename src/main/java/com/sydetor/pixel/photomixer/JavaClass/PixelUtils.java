/*
 * Channel helper for the packed pixel filters; for example 300 clamps to 255 and -5 clamps to 0.
 */
package com.sydetor.pixel.photomixer.JavaClass;

/**
 * Small helpers for the packed ARGB pixel filters.
 */
public class PixelUtils {
    /**
     * Limits a channel value to 0..255.
     */
    public static int clamp(int c) {
        if (c < 0) return 0;
        if (c > 255) return 255;
        return c;
    }
}
