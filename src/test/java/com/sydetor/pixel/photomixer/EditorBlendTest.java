/*
 * Robolectric tests on EditorTestBase that open home rows 1, 4, 8 and 3 by tapping list rows, then
 * check the bitmap the editor shows after each render. A render counts as finished when shownWhen
 * hands back a bitmap that passes a predicate, usually fresh against the previous result. Results
 * are chained: each step's bitmap becomes the "before" for the next step. The blend test also
 * plays the gallery's part by feeding back a picture file through the activity result.
 */
package com.sydetor.pixel.photomixer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The blend hub (home row 1), colour fog (home row 4) and split effects (home row 8). */
public class EditorBlendTest extends EditorTestBase {
    /**
     * -1 instead of a row index; every test below starts by tapping its own home row.
     */
    @Override
    protected int homeRow() { return -1; }

    /**
     * A bitmap counts as a new render only when it is 64 wide and a different object from both the
     * previous result and the original picture. The check is by identity, so a render whose pixels
     * match the old ones still passes.
     */
    private boolean fresh(Bitmap b, Bitmap before) {
        return b.getWidth() == 64 && b != before && b != picture;
    }

    @Test
    public void blendModesWithASecondPictureFromTheGallery() throws Exception {
        // Home row 1, then its row 1, asks for a second picture from the gallery.
        tap(list(), 1);
        tap(list(), 1);
        // The editor must have started an activity for a result, flagged with from_blend, before
        // the test can answer it.
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertTrue(asked.intent.getBooleanExtra("from_blend", false));
        File second = new File(editor.getCacheDir(), "second.png");
        try (FileOutputStream out = new FileOutputStream(second)) {
            // A new ARGB_8888 bitmap starts all zeros, so the second picture is a fully
            // transparent 32x32 PNG.
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The answer carries a plain file path under SELECTED_URI, not a content uri.
        shadowOf(editor).receiveResult(asked.intent, 2, new Intent().putExtra("SELECTED_URI", second.getAbsolutePath()));
        layout();
        Bitmap multiply = shownWhen(b -> fresh(b, picture)); // Multiply is preselected
        tap(list(), 2); // Screen
        // Screen must produce yet another bitmap object, distinct from the Multiply result.
        shownWhen(b -> fresh(b, multiply));
    }

    @Test
    public void overlayWithItsIntensitySlider() throws Exception {
        // Home row 1, its row 3, then row 1 of that list.
        tap(list(), 1);
        tap(list(), 3);
        tap(list(), 1);
        Bitmap blended = shownWhen(b -> fresh(b, picture));
        ImageView overlay = editor.findViewById(R.id.overlay_view);
        SeekBar intensity = slider(R.id.seek_bar_name);
        drag(intensity, 128); // the overlay shows at that alpha until the blend is redone
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay's alpha follows the slider value exactly: a drag to 128 gives an image alpha
        // of 128.
        assertEquals(128, overlay.getImageAlpha());
        // Once the blend has been redone, the overlay is hidden again.
        shownWhen(b -> fresh(b, blended));
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void fillPatternWithOpacity() throws Exception {
        tap(list(), 1);
        tap(list(), 5);
        tap(list(), 1);
        assertEquals(picture.getPixel(1, 1), shownWhen(b -> fresh(b, picture)).getPixel(1, 1)); // the photo, not erased
        SeekBar opacity = slider(R.id.seek_bar_name);
        // The opacity slider opens at 20, before any drag.
        assertEquals(20, opacity.getProgress());
        drag(opacity, 60);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.loader).getVisibility()); // a render started
        rendered();
        // At opacity 60, pixel (5,1) of the applied result still matches the photo.
        assertEquals(picture.getPixel(5, 1), OverlayToolsTest.apply(editor).getPixel(5, 1));
    }

    @Test
    public void colourFogWithOpacityAndTintCycle() throws Exception {
        // Home row 4, then its row 1.
        tap(list(), 4);
        tap(list(), 1);
        shownWhen(b -> fresh(b, picture));
        // Sets an opacity of 30 and waits for that render before cycling the tint.
        drag(slider(R.id.seek_bar_name), 30);
        rendered();
        View cycle = editor.findViewById(R.id.rotate_color_iv);
        // The tint-cycle button shows only while this panel is open.
        assertEquals(View.VISIBLE, cycle.getVisibility());
        cycle.performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.loader).getVisibility()); // the next tint renders
        rendered();
    }

    @Test
    public void splitEffectOnOneHalfThenTheOther() throws Exception {
        // Home row 8 opens the split effects.
        tap(list(), 8);
        tap(list(), 9); // a LUT on the right half
        // The copy freezes these pixels so they can be compared after the next render. sameAs
        // compares contents, not identity.
        Bitmap right = shownWhen(b -> b.getWidth() == 64 && !b.sameAs(picture)).copy(Bitmap.Config.ARGB_8888, false);
        // Column 1 lies in the left half and column 33 in the right half of the 64-wide picture.
        // Only the right half must change.
        assertEquals(picture.getPixel(1, 1), right.getPixel(1, 1));
        assertNotEquals(picture.getPixel(33, 1), right.getPixel(33, 1));
        View side = editor.findViewById(R.id.horizontal_split_iv);
        assertEquals(View.VISIBLE, side.getVisibility());
        side.performClick();
        // After the side toggle the effect moves across: the left half changes and the right half
        // is the photo again.
        Bitmap left = shownWhen(b -> b.getWidth() == 64 && !b.sameAs(right) && !b.sameAs(picture));
        assertNotEquals(picture.getPixel(1, 1), left.getPixel(1, 1));
        assertEquals(picture.getPixel(33, 1), left.getPixel(33, 1));
        editor.onBackPressed(); // back to the home list, split toggle gone
        layout();
        assertEquals(View.GONE, side.getVisibility());
        // The home list is back, with its nine rows.
        assertEquals(9, list().getAdapter().getItemCount());
    }

    @Test
    public void pixelLightEffectTakesThePickedColour() throws Exception {
        tap(list(), 3); // crop 1:1, then the pixel light effects
        editor.findViewById(R.id.crop_btn).performClick();
        // The crop result is the first square bitmap that differs from the picture.
        Bitmap white = shownWhen(b -> b.getWidth() == b.getHeight() && !b.sameAs(picture)).copy(Bitmap.Config.ARGB_8888, false);
        editor.findViewById(R.id.pixel_color_picker_iv).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The colour swatches are tagged with their colour ints; 0xffff0000 is opaque red.
        picker.getWindow().getDecorView().findViewWithTag(0xffff0000).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Bitmap red = shownWhen(b -> b.getWidth() == white.getWidth() && !b.sameAs(white));
        // Red must gain more than 8 per pixel on average. For a 64x64 result that means a margin
        // above 64*64*8 = 32768.
        assertTrue(redness(red) > redness(white) + red.getWidth() * red.getHeight() * 8);
    }

    /**
     * Sums red minus green over every pixel, so the total can be negative. It is kept in a long
     * because large bitmaps would overflow an int.
     */
    private static long redness(Bitmap b) {
        long sum = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                sum += red(b.getPixel(x, y)) - green(b.getPixel(x, y));
        return sum;
    }
}
