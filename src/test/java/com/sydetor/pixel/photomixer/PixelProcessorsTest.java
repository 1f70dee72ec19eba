/*
 * Calls two Java pixel processors directly on int ARGB arrays built in the test, with no bitmap or
 * view involved. The ripple must leave every pixel at or beyond its radius untouched and still
 * move a fair number of pixels inside it. The pixelate filter must fill each block with the mean
 * of that block's channels, and an edge block narrower than the block size counts too.
 */
package com.sydetor.pixel.photomixer;

import com.sydetor.pixel.photomixer.JavaClass.ParamFilterProcessor;
import com.sydetor.pixel.photomixer.JavaClass.PixelateFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the editor tests cannot see of the Java pixel processors: the ripple stays inside its radius, and the
 * pixelate filter (showPixelateEffect has no caller yet). The others are checked through their tools.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixelProcessorsTest {

    /**
     * Builds vertical stripes two pixels wide that alternate between two opaque colours, so any
     * sideways shift of pixels changes their values.
     */
    private static int[] stripes(int w, int h) {
        int[] p = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                p[y * w + x] = (x / 2) % 2 == 0 ? 0xff102030 : 0xffe0d0c0;
        return p;
    }

    @Test
    public void rippleMovesPixelsInsideTheRadiusOnly() {
        int w = 40, h = 40;
        int[] src = stripes(w, h);
        ParamFilterProcessor ripple = new ParamFilterProcessor();
        ripple.setFirstFraction(0.5f); ripple.setSecondFraction(0.5f);
        // Radius 15 around the point (20, 20), which the check below takes as the middle of the 40
        // by 40 image.
        ripple.setSize(8); ripple.setRadius(15);
        ripple.setLowFraction(1.0f); ripple.setHighFraction(6.24f);
        int[] out = ripple.filterPixels(src, w, h);
        assertEquals(w * h, out.length);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                if (Math.hypot(x - 20, y - 20) >= 15) assertEquals(src[y * w + x], out[y * w + x]);
        int moved = 0;
        for (int i = 0; i < out.length; i++) if (out[i] != src[i]) moved++;
        // More than 20 changed pixels shows that the ripple really acted inside its radius, not
        // just that it copied the input.
        assertTrue(moved > 20);
    }

    @Test
    public void pixelateFillsEachBlockWithItsMean() {
        // Block size 2 on a 3 by 2 image gives a full block at indices 0, 1, 3, 4 and an edge
        // block one column wide at indices 2 and 5.
        int[] out = new PixelateFilter(2).apply(new int[]{
                0xff000000, 0xff0000ff, 0xffff0000,
                0xff0000ff, 0xff000000, 0xff00ff00}, 3, 2);
        // Block 0 has blues 0, 255, 255, 0, so the mean is 510 / 4 = 127.5, truncated to 0x7f.
        // Alpha stays 0xff.
        assertEquals(0xff00007f, out[0]);
        assertEquals(0xff00007f, out[4]);
        // The edge block averages red 255 and 0 and green 0 and 255, so each mean is 127 (0x7f).
        assertEquals(0xff7f7f00, out[2]);
        assertEquals(0xff7f7f00, out[5]);
        assertNotEquals(out[0], out[2]);
    }
}
