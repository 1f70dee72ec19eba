/*
 * Drives the Filters panel of the editor that EditorTestBase opens. A category is picked from the
 * ListView, then a row of the strip below it is tapped, and shownWhen waits until the feature view
 * shows a new 64-pixel-wide bitmap whose pixels differ from the test picture. The checks cover
 * every LUT strip, the grey output of the black-and-white strip and distinct thumbnails. They also
 * cover Reflex blur, emboss and named filters, and show that repeating a Glow setting starts again
 * from the picture.
 */
package com.sydetor.pixel.photomixer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;

import static org.junit.Assert.*;

/** The editor's Filters panel (home row 0): LUT strips, Reflex and Glow from the category list. */
public class EditorFiltersTest extends EditorTestBase {
    @Override
    protected int homeRow() { return 0; }

    /**
     * Clicks the child at this index, so the position matches the category only while the list is
     * unscrolled; layout() then runs the panel change the click posted.
     */
    private void category(int position) {
        ListView categories = editor.findViewById(R.id.category_list);
        categories.performItemClick(categories.getChildAt(position), position, position);
        layout();
    }

    private boolean changed(Bitmap b) {
        // True only for a render of this picture: the same width, a new object and different
        // pixels.
        return b.getWidth() == 64 && b != picture && !b.sameAs(picture);
    }

    @Test
    public void lutStripsGradeThePicture() throws Exception {
        for (int strip = 0; strip <= 5; strip++) { // Selfie, Photo, Mood, Scenery, Food, B&W
            category(strip);
            tap(list(), 0);
            Bitmap out = shownWhen(this::changed);
            // In grey output red equals blue; the check allows 8 levels of difference.
            if (strip == 5) // black and white
                assertEquals(red(out.getPixel(1, 1)), blue(out.getPixel(1, 1)), 8);
        }
        category(0);
        RecyclerView strip = list();
        Bitmap first = thumbnail(strip, 0), second = thumbnail(strip, 1);
        assertFalse(first.sameAs(second));
    }

    private Bitmap thumbnail(RecyclerView strip, int row) {
        return ((BitmapDrawable) find(strip.getLayoutManager().findViewByPosition(row), ImageView.class).getDrawable()).getBitmap();
    }

    @Test
    public void reflexBlurEmbossAndNamedFilters() throws Exception {
        category(7);
        tap(list(), 9); // Blur, radius from slider 33
        Bitmap blurred = shownWhen(this::changed);
        // x = 4 starts the second stripe, which is blue with red 0x40 next to brown with red 0x60,
        // so a blur must mix it to a red strictly between them.
        int edge = blurred.getPixel(4, 20); // first blue column next to brown
        assertTrue(red(edge) > 0x40 && red(edge) < 0x60);
        drag(slider(R.id.seek_bar_name), 0);
        tap(list(), 2); // Emboss
        shownWhen(b -> changed(b) && b != blurred);
        for (int row : new int[]{1, 12, 19}) { // Histogram, Block print, Sepia
            Bitmap before = shownWhen(b -> true);
            tap(list(), row);
            // Waits on identity, not pixels, because a filter may leave the pixels equal to the
            // last result.
            shownWhen(b -> b.getWidth() == 64 && b != before); // the filter's result, not the last one
        }
    }

    @Test
    public void glowSoftensThePicture() throws Exception {
        category(6);
        tap(list(), 0);
        // Copied so the comparisons below keep these pixels however the view's bitmap changes
        // later.
        Bitmap glow = shownWhen(this::changed).copy(Bitmap.Config.ARGB_8888, false);
        SeekBar amount = slider(R.id.seek_bar_name);
        drag(amount, 10); // less blur
        Bitmap less = shownWhen(b -> changed(b) && !b.sameAs(glow));
        settle();
        less = less.copy(Bitmap.Config.ARGB_8888, false);
        drag(amount, 10); // the same again starts from the picture, not from the last result
        settle();
        assertTrue(shownWhen(this::changed).sameAs(less));
    }
}
