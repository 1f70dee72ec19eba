/*
 * Exercises the overlay panels of the editor that EditorCoreTest.openHome opens: sticker
 * categories, shapes, lens flares, the sparkle brush, text and the quote image. Panel rows are
 * tapped through EditorCoreTest's helpers. Stickers and brushes are driven with synthetic
 * MotionEvents, and frame() draws the whole window between touches as a device would. Results are
 * read either from the sticker layout drawn into a bitmap or from the working image file that the
 * apply button writes. A sticker, stroke or text therefore counts only once it shows in that layer
 * or in the saved picture.
 */
package com.sydetor.pixel.photomixer;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.EraserView;
import com.sydetor.pixel.photomixer.JavaClass.MaskPaintView;
import com.sydetor.pixel.photomixer.JavaClass.StickerContainer;
import com.sydetor.pixel.photomixer.JavaClass.StickerImageView;
import com.sydetor.pixel.photomixer.JavaClass.entity.EditSession;
import com.sydetor.pixel.photomixer.stickers.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's overlay tools (issue 11), driven through the panels' lists and buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorCoreTest.RealMediaBitmap.class)
public class OverlayToolsTest {

    /** Taps the list item at this position in the panel on top, a while after the last tap (so no double tap). */
    static void tap(SydetorFeaturesActivity editor, int position) {
        // 500 ms of looper time keeps two taps in a row, even on the same row, from being read as
        // a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        EditorCoreTest.tap(editor, EditorCoreTest.panelList(editor), position);
    }

    static void touch(View view, int action, float x, float y) {
        // A single-pointer event at (x, y) whose down time and event time are both 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A two-finger event. */
    static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // p[0] keeps the default id 0, so the two pointers are ids 0 and 1.
        p[1].id = 1;
        c[0].x = x0; c[0].y = y0; c[1].x = x1; c[1].y = y1;
        // Two pointers with no meta or button state and a precision of 1 in x and y.
        return MotionEvent.obtain(0, 0, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A finger put down and lifted on a brush view, with the frames the screen draws meanwhile. */
    static void stroke(SydetorFeaturesActivity editor, View brush, float x, float y) {
        touch(brush, MotionEvent.ACTION_DOWN, x, y);
        // A frame between down and up, as a device draws while the finger is held.
        frame(editor);
        touch(brush, MotionEvent.ACTION_UP, x, y);
        frame(editor);
    }

    /** Draws the screen once, as a frame on the device would. */
    static void frame(SydetorFeaturesActivity editor) {
        EditorCoreTest.layout(editor);
        editor.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
    }

    /** How many pixels of the sticker layer, within 20 px of (x, y), differ from the picture. */
    static int changedNear(SydetorFeaturesActivity editor, Bitmap picture, int x, int y) {
        // The layer is the picture's size, so the sticker layout is drawn from its origin and
        // clipped there.
        Bitmap layer = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        editor.stickerLayout.draw(new Canvas(layer));
        int changed = 0;
        for (int j = y - 20; j <= y + 20; j++) for (int i = x - 20; i <= x + 20; i++) {
            // The 41-pixel square is cut to a disc of radius 20 by distance squared <= 400;
            // callers must keep (x, y) at least 20 from every edge, or getPixel throws.
            if ((i - x) * (i - x) + (j - y) * (j - y) <= 400 && layer.getPixel(i, j) != picture.getPixel(i, j)) changed++;
        }
        return changed;
    }

    /**
     * Looks only at direct children, unlike find, so a view nested deeper returns null.
     */
    static <T extends View> T child(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) return type.cast(group.getChildAt(i));
        }
        return null;
    }

    /**
     * Depth-first over the whole tree, the root included.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Bitmap apply(SydetorFeaturesActivity editor) {
        // The click writes the working image; after 100 ms of looper time the file at
        // workingImageUri is decoded and returned.
        editor.applyRipple.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return BitmapFactory.decodeFile(editor.workingImageUri.getPath());
    }

    @Test
    public void stickersOpenEveryCategoryMoveEraseRemoveAndApply() throws Exception {
        SydetorFeaturesActivity editor = EditorCoreTest.openHome();
        // Row 6 of the home list opens the sticker category list.
        tap(editor, 6);
        assertTrue(EditorCoreTest.top(editor) instanceof QuoteListFragment);
        Class<?>[] categories = {LoveStickerFragment.class, TwinStickerFragment.class, DoodStickerFragment.class,
                DecoStickerFragment.class, ComicStickerFragment.class, PartStickerFragment.class,
                DailStickerFragment.class, SeasStickerFragment.class, FoodStickerFragment.class,
                FamilyStickerFragment.class, TravelStickerFragment.class, SportsStickerFragment.class,
                EmojiStickerFragment.class};
        // Row i + 1 opens categories[i] and row 0 of that panel returns to the list, so the order
        // of the array must match the order of the rows.
        for (int i = 0; i < categories.length; i++) {
            tap(editor, i + 1);
            assertSame(categories[i], EditorCoreTest.top(editor).getClass());
            tap(editor, 0);
            assertTrue(EditorCoreTest.top(editor) instanceof QuoteListFragment);
        }
        tap(editor, 1);
        tap(editor, 1);
        editor.onBackPressed();                           // a Love sticker, then system Back to the list
        tap(editor, 4);                                   // Deco
        tap(editor, 1);                                   // first sticker: it can be removed
        StickerContainer box = child(editor.stickerLayout, StickerContainer.class);
        StickerImageView image = (StickerImageView) box.getChildAt(0);
        float[] corner = {0, 0};                          // the delete handle: the image's top-left corner
        // Mapped through the image matrix into the view's coordinates, where the delete handle
        // sits.
        image.getImageMatrix().mapPoints(corner);
        touch(image, MotionEvent.ACTION_UP, 10, 10);
        assertNotNull(child(editor.stickerLayout, StickerContainer.class));
        // An UP away from the handle keeps the sticker; an UP 10 px inside the mapped corner
        // removes its whole container.
        touch(image, MotionEvent.ACTION_UP, corner[0] + 10, corner[1] + 10);
        assertNull(child(editor.stickerLayout, StickerContainer.class));

        tap(editor, 1);                                   // moved, turned and scaled
        box = child(editor.stickerLayout, StickerContainer.class);
        assertNotNull(((StickerImageView) box.getChildAt(0)).getDrawable());
        // The click sets the box's touchable flag, which the drags below rely on.
        editor.findViewById(R.id.three_d_text).performClick();
        assertTrue(box.touchable);
        touch(box, MotionEvent.ACTION_DOWN, 100, 100);
        touch(box, MotionEvent.ACTION_MOVE, 140, 120);
        // A one-finger move from (100, 100) to (140, 120) shifts the box by (40, 20).
        assertEquals(40f, box.getTranslationX(), 0.01f);
        assertEquals(20f, box.getTranslationY(), 0.01f);
        // The second pointer goes down at index 1, with the two fingers 100 px apart horizontally.
        box.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        box.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        // The fingers turn from horizontal and 100 px apart to vertical and 200 px apart: a
        // 90-degree turn and a scale of 200 / 100 = 2.
        assertEquals(90f, box.getRotation(), 0.01f);
        assertEquals(2f, box.getScaleX(), 0.01f);
        box.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP, 100, 100, 100, 300)); // the first finger lifts
        touch(box, MotionEvent.ACTION_MOVE, 110, 300);    // and the second drags on from where it is
        // The remaining finger moves from (100, 300) to (110, 300), so X grows by 10 to 40 + 10 =
        // 50 and Y stays 20.
        assertEquals(50f, box.getTranslationX(), 0.01f);
        assertEquals(20f, box.getTranslationY(), 0.01f);

        tap(editor, 1);                                   // erased in the middle, then applied
        editor.findViewById(R.id.eraser).performClick();
        EraserView eraser = child(editor.stickerLayout, EraserView.class);
        assertEquals(View.VISIBLE, eraser.getVisibility());
        SeekBar size = editor.findViewById(R.id.eraserSize).findViewById(R.id.seek_bar_name);
        size.setProgress(12);
        // Setting progress and then calling onStopTrackingTouch is what hands the size of 12 to
        // the eraser view.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals(12, eraser.eraserSize);
        int w = editor.stickerLayout.getWidth(), h = editor.stickerLayout.getHeight();
        // One stroke at the centre of the sticker layout.
        stroke(editor, eraser, w / 2f, h / 2f);
        Bitmap picture = apply(editor);
        // Colour of the deco sticker image at (24, 24), which the applied picture is compared
        // with.
        int deco = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_deco_1).getPixel(24, 24);
        // The applied picture keeps its width of 300; the stroke erased at (150, 100), while 40 px
        // above it the sticker still shows.
        assertEquals(300, picture.getWidth());
        assertNotEquals(deco, picture.getPixel(150, 100));    // the photo shows where it was erased
        assertEquals(deco, picture.getPixel(150, 100 - 40));  // the rest of the sticker is in the picture
    }

    @Test
    public void shapesAndLensFlaresGoOnThePictureAsStickers() throws Exception {
        SydetorFeaturesActivity editor = EditorCoreTest.openHome();
        tap(editor, 1);
        // Row 1 of home, then row 2 of that list, opens the shape list.
        tap(editor, 2);
        assertTrue(EditorCoreTest.top(editor) instanceof ShapeListFragment);
        tap(editor, 1);
        assertNotNull(((StickerImageView) child(editor.stickerLayout, StickerContainer.class).getChildAt(0)).getDrawable());
        tap(editor, 0);
        // Row 0 leaves the shape list, and the shape that was never applied goes with it.
        assertNull(child(editor.stickerLayout, StickerContainer.class));
        tap(editor, 4);
        assertTrue(EditorCoreTest.top(editor) instanceof LensListFragment);
        tap(editor, 3);
        assertNotNull(((StickerImageView) child(editor.stickerLayout, StickerContainer.class).getChildAt(0)).getDrawable());
        // The applied file is not plain red at (150, 100), so the flare was drawn into it.
        assertNotEquals(Color.RED, apply(editor).getPixel(150, 100));
    }

    @Test
    public void sparkleBrushDrawsErasesAndSizes() throws Exception {
        SydetorFeaturesActivity editor = EditorCoreTest.openHome();
        tap(editor, 5);
        assertTrue(EditorCoreTest.top(editor) instanceof SparkleListFragment);
        tap(editor, 1);
        MaskPaintView brush = child(editor.stickerLayout, MaskPaintView.class);
        // The quote view's bitmap is the reference the sticker layer is compared with.
        Bitmap picture = ((BitmapDrawable) editor.quoteView.getDrawable()).getBitmap();
        frame(editor);                                            // shown before any touch
        stroke(editor, brush, 100, 100);
        assertTrue(changedNear(editor, picture, 100, 100) > 0);   // sparkle painted
        // (20, 20) is the closest centre to the corner that keeps the disc in bounds, and it lies
        // well away from the stroke.
        assertEquals(0, changedNear(editor, picture, 20, 20));    // and nowhere untouched
        editor.findViewById(R.id.eraser).performClick();          // erase mode
        stroke(editor, brush, 100, 100);
        assertEquals(0, changedNear(editor, picture, 100, 100));  // the picture below shows again
        SeekBar size = editor.findViewById(R.id.eraserSize).findViewById(R.id.seek_bar_name);
        size.setProgress(45);
        // There is no onStopTrackingTouch here: the brush takes the size as soon as progress
        // changes.
        assertEquals(45, brush.eraserSize);
    }

    @Test
    public void textIsAddedEditedSizedStyledDeletedAndApplied() throws Exception {
        SydetorFeaturesActivity editor = EditorCoreTest.openHome();
        EditorCoreTest.rotateRightFromTools(editor);                // a tall picture: 200x300, red above blue
        apply(editor);
        editor.onBackPressed();
        // The rotation is applied, then Back twice returns to the home list.
        editor.onBackPressed();
        tap(editor, 7);
        View panel = EditorCoreTest.top(editor).getView();
        assertTrue(EditorCoreTest.top(editor) instanceof AddTextFragment);
        // The text panel starts with one entity, which is the selected one.
        assertEquals(1, editor.textMotionView.getentitySize());
        EditSession text = editor.getSelectedTextEntity();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog inner = ShadowDialog.getLatestDialog();              // the editor dialog's inner dialog
        find(inner.getWindow().getDecorView(), EditText.class).setText("Hello");
        find(inner.getWindow().getDecorView(), Button.class).performClick();
        assertEquals("Hello", text.getTransform().getText());

        panel.findViewById(R.id.text_plus_ripple).performClick();
        // The steps are 0.008: one plus gives 0.083 and two minus give 0.083 - 0.016 = 0.067, so
        // the start was 0.075.
        assertEquals(0.083f, text.getTransform().getScaleInfo().getScale(), 1e-5f);
        panel.findViewById(R.id.text_minus_ripple).performClick();
        panel.findViewById(R.id.text_minus_ripple).performClick();
        assertEquals(0.067f, text.getTransform().getScaleInfo().getScale(), 1e-5f);

        panel.findViewById(R.id.text_font_ripple).performClick();
        ListView fonts = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // 29 font names; each row shows its name as text in its own typeface.
        assertEquals(29, fonts.getAdapter().getCount());
        TextView row = (TextView) fonts.getAdapter().getView(3, null, fonts);
        assertEquals(fonts.getAdapter().getItem(3), row.getText().toString());
        assertNotSame(Typeface.DEFAULT, row.getTypeface());      // written in its own font
        fonts.performItemClick(null, 3, 3);
        // The chosen font name is stored as the label of the scale info.
        assertEquals(fonts.getAdapter().getItem(3), text.getTransform().getScaleInfo().getLabel());

        panel.findViewById(R.id.txt_color_ripple).performClick();
        android.app.AlertDialog colours = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The first swatch in the picker's second child; its tag holds the colour as an Integer.
        View swatch = ((ViewGroup) find(colours.getWindow().getDecorView(), ColorPickerView.class).getChildAt(1)).getChildAt(0);
        swatch.performClick();
        colours.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked colour is stored as the order of the scale info.
        assertEquals((int) (Integer) swatch.getTag(), text.getTransform().getScaleInfo().getOrder());

        panel.findViewById(R.id.add_text_ripple).performClick();
        // Add makes a second entity, and delete then removes the selected one.
        assertEquals(2, editor.textMotionView.getentitySize());
        panel.findViewById(R.id.delete_text_ripple).performClick();
        assertEquals(1, editor.textMotionView.getentitySize());

        // The file before applying, kept for a pixel-by-pixel count of what the text changed.
        Bitmap before = BitmapFactory.decodeFile(editor.workingImageUri.getPath());
        editor.getWindow().getDecorView().requestLayout();        // laid out at the window's own size, as on a device
        Bitmap picture = apply(editor);
        int changed = 0;
        // 200 x 300 is the size of the rotated picture.
        for (int y = 0; y < 300; y++) for (int x = 0; x < 200; x++) if (picture.getPixel(x, y) != before.getPixel(x, y)) changed++;
        assertTrue(changed > 50);                                 // the red text is drawn into the picture
        assertEquals(Color.RED, picture.getPixel(0, 0));          // the whole picture, not shrunk into bands
        assertEquals(Color.BLUE, picture.getPixel(199, 299));
    }

    @Test
    public void quoteImageCarriesAppliedStickersAndIsReset() throws Exception {
        SydetorFeaturesActivity editor = EditorCoreTest.openHome();
        tap(editor, 6);
        // Row 6 turns on the quote view, which shows the picture's red at (5, 5).
        assertTrue(editor.quoteActive);
        assertEquals(View.VISIBLE, editor.quoteView.getVisibility());
        assertEquals(Color.RED, ((BitmapDrawable) editor.quoteView.getDrawable()).getBitmap().getPixel(5, 5));
        tap(editor, 4);
        tap(editor, 1);
        apply(editor);
        int deco = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_deco_1).getPixel(24, 24);
        Bitmap quote = ((BitmapDrawable) editor.quoteView.getDrawable()).getBitmap();
        // After apply, the centre of the quote image holds the deco sticker's colour.
        assertEquals(deco, quote.getPixel(quote.getWidth() / 2, quote.getHeight() / 2));
        editor.resetRipple.performClick();                         // reset all: the plain picture again
        quote = ((BitmapDrawable) editor.quoteView.getDrawable()).getBitmap();
        assertNotEquals(deco, quote.getPixel(quote.getWidth() / 2, quote.getHeight() / 2));
        // Reset points the working image back at the saved one.
        assertEquals(editor.savedImageUri, editor.workingImageUri);
        tap(editor, 0);
        tap(editor, 0);                                            // back from the sticker list
        // Leaving both lists clears the quote state: the flag goes off, the view is hidden with a
        // null bitmap and the feature view shows again.
        assertEquals(false, editor.quoteActive);
        assertEquals(View.INVISIBLE, editor.quoteView.getVisibility());
        assertNull(((BitmapDrawable) editor.quoteView.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, editor.featureView.getVisibility());
    }
}
