package com.sydetor.pixel.photomixer;

import android.graphics.Bitmap;

import com.sydetor.pixel.photomixer.JavaClass.AdjustProcessor;
import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;
import com.sydetor.pixel.photomixer.JavaClass.ImageProcessor;
import com.sydetor.pixel.photomixer.JavaClass.ParamFilterProcessor;
import com.sydetor.pixel.photomixer.JavaClass.PixelateFilter;
import com.sydetor.pixel.photomixer.JavaClass.RgbAdjustFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The editor's Java pixel processors on packed ARGB arrays of w*h, as their render threads call them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixelProcessorsTest {

    private static int[] stripes(int w, int h) {
        int[] p = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                p[y * w + x] = (x / 2) % 2 == 0 ? 0xff102030 : 0xffe0d0c0;
        return p;
    }

    @Test
    public void copierReadsBitmapRowByRow() {
        Bitmap b = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        b.setPixel(2, 0, 0xffff0000);
        b.setPixel(0, 1, 0xff00ff00);
        int[] p = BitmapCopier.copyPixels(b);
        assertEquals(6, p.length);
        assertEquals(0xffff0000, p[2]);
        assertEquals(0xff00ff00, p[3]);
        assertEquals(0, p[0]);
    }

    @Test
    public void rgbScalesAndClampsEachChannel() {
        // Rgb popup: red +50 %, green unchanged, blue to 0; 200 * 1.5 clamps to 255
        int[] out = new RgbAdjustFilter(0.5f, 0f, -1f).filterPixels(new int[]{0x80c86432}, 1, 1);
        assertEquals(0x80ff6400, out[0]);
    }

    @Test
    public void channelMixKeepsFullChannelsAndMixesTheRest() {
        int grey = 0xff646464, colour = 0xffc86432;
        ImageProcessor keep = new ImageProcessor();
        keep.setLevelShadow(255); keep.setLevelMidtone(255); keep.setLevelHighlight(255);
        assertArrayEquals(new int[]{colour}, keep.process(new int[]{colour}, 1, 1));
        ImageProcessor mix = new ImageProcessor();
        mix.setLevelShadow(0); mix.setLevelMidtone(255); mix.setLevelHighlight(255);
        // red 200 replaced by the mean of green 100 and blue 50
        assertEquals(0xff4b6432, mix.process(new int[]{colour}, 1, 1)[0]);
        assertEquals(grey, mix.process(new int[]{grey}, 1, 1)[0]);
    }

    @Test
    public void noiseChangesPixelsOnlyWithDensityAndAmount() {
        int[] src = new int[400];
        java.util.Arrays.fill(src, 0x7f808080);
        AdjustProcessor none = new AdjustProcessor();
        none.setBrightness(0); none.setContrast(50f);
        assertArrayEquals(src, none.process(src, 20, 20));
        AdjustProcessor noisy = new AdjustProcessor();
        noisy.setBrightness(50); noisy.setContrast(50f);
        int[] out = noisy.process(src, 20, 20);
        int changed = 0;
        for (int p : out) {
            assertEquals(0x7f, p >>> 24);
            if (p != src[0]) changed++;
        }
        assertTrue("about half the pixels get noise: " + changed, changed > 100 && changed < 300);
    }

    @Test
    public void rippleMovesPixelsInsideTheRadiusOnly() {
        int w = 40, h = 40;
        int[] src = stripes(w, h);
        ParamFilterProcessor ripple = new ParamFilterProcessor();
        ripple.setFirstFraction(0.5f); ripple.setSecondFraction(0.5f);
        ripple.setSize(8); ripple.setRadius(15);
        ripple.setLowFraction(1.0f); ripple.setHighFraction(6.24f);
        int[] out = ripple.filterPixels(src, w, h);
        assertEquals(w * h, out.length);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                if (Math.hypot(x - 20, y - 20) >= 15) assertEquals(src[y * w + x], out[y * w + x]);
        int moved = 0;
        for (int i = 0; i < out.length; i++) if (out[i] != src[i]) moved++;
        assertTrue(moved > 20);
    }

    @Test
    public void pixelateFillsEachBlockWithItsMean() {
        int[] out = new PixelateFilter(2).apply(new int[]{
                0xff000000, 0xff0000ff, 0xffff0000,
                0xff0000ff, 0xff000000, 0xff00ff00}, 3, 2);
        assertEquals(0xff00007f, out[0]);
        assertEquals(0xff00007f, out[4]);
        assertEquals(0xff7f7f00, out[2]);
        assertEquals(0xff7f7f00, out[5]);
        assertNotEquals(out[0], out[2]);
    }
}
