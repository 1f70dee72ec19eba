/*
 * Opens the Tools list and checks each tool's output on the striped picture. Where a tool's
 * arithmetic fixes the result, the checks use exact pixel values; where it does not, they use
 * pixel counts or a new bitmap object. Sample pixel (1, 1) lies in a brown stripe 0x604020 and (5,
 * 1) in a blue stripe 0x406080.
 */
package com.sydetor.pixel.photomixer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.*;

/** The editor's Tools list (home row 2): each tool from its list row, rendered on the test picture. */
public class EditorToolsTest extends EditorTestBase {
    @Override
    protected int homeRow() { return 2; }

    @Test
    public void exposureBrightensByHalf() throws Exception {
        tap(list(), 9);
        Bitmap out = shownWhen(b -> b.getPixel(1, 1) != picture.getPixel(1, 1));
        // Each channel times 1.5: brown 0x60, 0x40, 0x20 becomes 0x90, 0x60, 0x30, and blue 0x40,
        // 0x60, 0x80 becomes 0x60, 0x90, 0xc0.
        assertEquals(0xff906030, out.getPixel(1, 1));
        assertEquals(0xff6090c0, out.getPixel(5, 1));
    }

    @Test
    public void hueSliderTurnsColoursRound() throws Exception {
        tap(list(), 7);
        shownWhen(b -> b != picture && b.getPixel(1, 1) == picture.getPixel(1, 1)); // 50 = no turn
        drag(slider(R.id.seek_bar_name), 0); // half a turn
        Bitmap out = shownWhen(b -> b.getPixel(1, 1) != picture.getPixel(1, 1));
        assertTrue(blue(out.getPixel(1, 1)) > red(out.getPixel(1, 1))); // brown turns blue
        assertTrue(red(out.getPixel(5, 1)) > blue(out.getPixel(5, 1))); // blue turns brown
    }

    @Test
    public void channelMixStartsAt5_106_142AndRedSliderKeepsTheOthers() throws Exception {
        tap(list(), 10);
        // red keeps 5/255 of itself, the rest is the mean of green and blue; green 106, blue 142
        Bitmap first = shownWhen(b -> b.getPixel(1, 1) != picture.getPixel(1, 1));
        assertEquals(0xff304035, first.getPixel(1, 1));
        drag(slider(R.id.seek_bar_name1), 255);
        Bitmap out = shownWhen(b -> b != first);
        // Only the red slider moved, so green 0x40 and blue 0x35 stay while red goes from 0x30 to
        // 0x60 at the slider's maximum.
        assertEquals(0xff604035, out.getPixel(1, 1));
    }

    @Test
    public void noiseSpeckles() throws Exception {
        tap(list(), 12);
        Bitmap out = shownWhen(b -> b.getWidth() == 64 && b != picture && !b.sameAs(picture));
        int changed = 0;
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 48; y++) {
                if (out.getPixel(x, y) != picture.getPixel(x, y)) changed++;
                // Noise must leave every pixel fully opaque.
                assertEquals(0xff, out.getPixel(x, y) >>> 24);
            }
        // 64 x 48 = 3072 pixels, and 18 % of them is about 553; the bounds leave room for chance.
        assertTrue("density 18 %: " + changed, changed > 200 && changed < 1000);
    }

    @Test
    public void rgbScalesChannelsAndRedSliderScalesRed() throws Exception {
        tap(list(), 14);
        Bitmap first = shownWhen(b -> b.getPixel(1, 1) != picture.getPixel(1, 1));
        // Red 96 x 1.06 = 101.76 gives 0x65, green 64 x 1.13 = 72.3 gives 0x48 and blue 32 x 1.51
        // = 48.3 gives 0x30, with the fractions dropped.
        assertEquals(0xff654830, first.getPixel(1, 1)); // +6 %, +13 %, +51 %
        SeekBar redSlider = slider(R.id.seek_bar_name1);
        assertEquals(106, redSlider.getProgress()); // offsets are progress - 100
        drag(redSlider, 200); // red +100 %, green and blue kept
        Bitmap out = shownWhen(b -> b != first);
        // Progress 200 gives +100 %, so red 96 doubles to 0xc0 while 0x48 and 0x30 remain.
        assertEquals(0xffc04830, out.getPixel(1, 1));
    }

    @Test
    public void rippleBendsTheStripes() throws Exception {
        tap(list(), 17);
        Bitmap out = shownWhen(b -> b.getWidth() == 64 && !b.sameAs(picture));
        drag(slider(R.id.seek_bar_name3), 20); // centre X to 20 %
        Bitmap moved = shownWhen(b -> b != out);
        // Identity shows that a new render arrived; sameAs then shows that moving the centre
        // changed the pixels.
        assertFalse(moved.sameAs(out));
    }

    @Test
    public void swirlBulgeAndVignetteShowTheirSliders() throws Exception {
        for (int tool : new int[]{15, 11, 13}) {
            tap(list(), tool);
            // Tool 13 has its slider and label under the single-slider ids; the other two use the
            // first of several.
            SeekBar first = slider(tool == 13 ? R.id.seek_bar_name : R.id.seek_bar_name1);
            Bitmap before = shownWhen(b -> b.getWidth() == 64);
            drag(first, first.getMax() / 4);
            // the label follows only when the listener holds an adjuster for the filter; each change renders
            TextView label = (TextView) ((View) first.getParent()).getRootView()
                    .findViewById(tool == 13 ? R.id.prgval_view_name : R.id.prgval_view1);
            assertEquals("" + first.getMax() / 4, label.getText().toString());
            shownWhen(b -> b.getWidth() == 64 && b != before);
        }
    }

    @Test
    public void autoTuneInvertOutlineBrightnessContrastSaturationRender() throws Exception {
        Bitmap last = picture;
        for (int tool : new int[]{1, 16, 18, 2, 3, 8}) { // kernels the stand-in passes through
            tap(list(), tool);
            Bitmap before = last;
            // Each wait compares with the previously shown object, not with its pixels, because
            // these kernels can leave the pixels unchanged.
            last = shownWhen(b -> b.getWidth() == 64 && b != before);
        }
        drag(slider(R.id.seek_bar_name), 80); // the saturation slider renders again
        // With no pixel change to wait for, the loader going hidden marks the end of this render.
        rendered();
    }
}
