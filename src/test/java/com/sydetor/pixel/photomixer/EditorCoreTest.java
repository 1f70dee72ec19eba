/*
 * Robolectric tests that open SydetorFeaturesActivity on a generated picture, drive it with real
 * touch events and clicks, and then check both the shown bitmap and the pictures stored under
 * workingImageUri or outputImageUri. Native graphics mode is set so bitmaps hold real pixels. The
 * RealMediaBitmap shadow makes MediaStore reads return those real pixels. The static helpers share
 * state through the static controller, which always holds the last editor opened. The usual call
 * order is openEditor or openHome, then tap on panelList rows, with settle after any step that
 * renders off the main thread.
 */
package com.sydetor.pixel.photomixer;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.hardware.Sensor;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.sydetor.pixel.photomixer.Activities.SydetorDashboardActivity;
import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.Activities.SydetorShareActivity;
import com.sydetor.pixel.photomixer.stickers.AddTextFragment;
import com.sydetor.pixel.photomixer.stickers.ColorListFragment;
import com.sydetor.pixel.photomixer.stickers.CropListFragment;
import com.sydetor.pixel.photomixer.stickers.EffectListFragment;
import com.sydetor.pixel.photomixer.stickers.FilterListFragment;
import com.sydetor.pixel.photomixer.stickers.FoodFilterFragment;
import com.sydetor.pixel.photomixer.stickers.FusionFragment;
import com.sydetor.pixel.photomixer.stickers.GlowFragment;
import com.sydetor.pixel.photomixer.stickers.LutEffectFragment;
import com.sydetor.pixel.photomixer.stickers.MoodFilterFragment;
import com.sydetor.pixel.photomixer.stickers.PhotoFilterFragment;
import com.sydetor.pixel.photomixer.stickers.QuoteListFragment;
import com.sydetor.pixel.photomixer.stickers.ReflexFragment;
import com.sydetor.pixel.photomixer.stickers.RotateFlipFragment;
import com.sydetor.pixel.photomixer.stickers.SceneryFilterFragment;
import com.sydetor.pixel.photomixer.stickers.SelfieFilterFragment;
import com.sydetor.pixel.photomixer.stickers.SparkleListFragment;
import com.sydetor.pixel.photomixer.stickers.ToolListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's core jobs, with the editor started as the gallery's edit button starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorCoreTest.RealMediaBitmap.class)
public class EditorCoreTest {

    /** Robolectric's MediaStore answers getBitmap with a blank 100x100 bitmap; the editor reads every
     *  picture through it, so this decodes the file the way the framework does. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmap {
        /**
         * Whatever the resolver opens is decoded; BitmapFactory.decodeStream returns null for data
         * it cannot decode, and that null is passed on.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Overwritten by every openEditor or openHome call; a test that opens a second editor must
     * destroy the first one through it beforehand.
     */
    static ActivityController<SydetorFeaturesActivity> controller;

    /** Writes a 300x200 PNG (left half red, right half blue) and opens the editor on it. */
    static SydetorFeaturesActivity openEditor() throws Exception {
        // The storage root must be in place before the PNG is written into it.
        deviceStorage();
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Columns 150 to 299 are blue and columns 0 to 149 stay red. Later checks at x=10 and
        // x=290 rely on this split.
        for (int y = 0; y < 200; y++) for (int x = 150; x < 300; x++) picture.setPixel(x, y, Color.BLUE);
        File file = new File(Environment.getExternalStorageDirectory(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The field is static, so without this reset it would carry over from the previous test.
        SydetorDashboardActivity.instanceCount = 0;
        Intent intent = new Intent().putExtra("selected_image_location", file.getAbsolutePath());
        // setup() runs the activity through create, start, resume and visible before any check.
        controller = Robolectric.buildActivity(SydetorFeaturesActivity.class, intent).setup();
        SydetorFeaturesActivity editor = controller.get();
        // Lays the views out so that sizes and child rows exist before the first tap.
        layout(editor);
        return editor;
    }

    /** One external storage root with Pictures inside, as on a device (the editor mixes both calls). */
    static void deviceStorage() throws IOException {
        // A new temporary directory on every call, so files from one test never show up in the
        // next.
        Path root = Files.createTempDirectory("storage");
        ShadowEnvironment.setExternalStorageDirectory(root);
        // Both the plain root and the public directory point at the same folder, so paths built
        // either way meet.
        ShadowEnvironment.setExternalStoragePublicDirectory(root);
    }

    static void layout(SydetorFeaturesActivity editor) {
        Screen.layOut(editor.getWindow().getDecorView());
    }

    /** Taps the row at position of a panel's list the way a finger does. */
    static void tap(SydetorFeaturesActivity editor, RecyclerView list, int position) {
        // The row must be scrolled into view first: findViewHolderForAdapterPosition returns null
        // for an unbound row, and the next line would then throw.
        list.scrollToPosition(position);
        layout(editor);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's left and top are relative to the list, which is the coordinate space the
        // list's own touch events use.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up land on the same point 50 ms apart, which the list reads as a tap rather
        // than a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        layout(editor);
    }

    /** The list of the panel on top of the editor's panel stack. */
    static RecyclerView panelList(SydetorFeaturesActivity editor) {
        // The top fragment's view must already be created, or getView() is null.
        return (RecyclerView) top(editor).getView().findViewById(R.id.horizontal_list_items);
    }

    /** Opens the editor and leaves the first crop screen with back, as a user reaching the home menu. */
    static SydetorFeaturesActivity openHome() throws Exception {
        SydetorFeaturesActivity editor = openEditor();
        // Back closes the first 1:1 crop screen and shows the home menu.
        editor.onBackPressed();
        layout(editor);
        return editor;
    }

    /** Lets background tasks and posted work (delays included) finish. */
    static void settle(SydetorFeaturesActivity editor) throws InterruptedException {
        // 25 rounds take about 500 ms of real time and move the looper clock 1250 ms forward. The
        // sleeps let background threads finish, and idleFor runs the posts they queue, including
        // delayed ones.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        layout(editor);
    }

    static Bitmap shown(SydetorFeaturesActivity editor) {
        // Throws ClassCastException if the view is not showing a BitmapDrawable.
        return ((BitmapDrawable) editor.featureView.getDrawable()).getBitmap();
    }

    static Fragment top(SydetorFeaturesActivity editor) {
        // The last entry in the stack is the panel on top; an empty stack makes get throw.
        return editor.fragmentStack.get(editor.fragmentStack.size() - 1);
    }

    @Test
    public void openShowsThePictureAndTheHomeMenu() throws Exception {
        SydetorFeaturesActivity editor = openEditor();
        // Read back through the shadow, so these are the real stored pixels.
        Bitmap working = MediaStore.Images.Media.getBitmap(editor.getContentResolver(), editor.workingImageUri);
        assertEquals(300, working.getWidth());
        assertEquals(200, working.getHeight());
        assertEquals(Color.RED, working.getPixel(10, 10));
        assertEquals(Color.BLUE, working.getPixel(290, 190));
        // The shown bitmap keeps the 3:2 shape: a 600x400 bitmap gives 3*400 = 2*600 = 1200.
        assertEquals(3 * shown(editor).getHeight(), 2 * shown(editor).getWidth());
        assertEquals(Color.RED, shown(editor).getPixel(1, 1));
        assertEquals("original", editor.featureView.getTag());
        assertTrue(top(editor) instanceof FilterListFragment);
        assertTrue(top(editor).isAdded());
        // The first screen is the 1:1 pixel crop; back shows the home menu with its nine entries.
        assertEquals(View.VISIBLE, editor.cropView.getVisibility());
        editor.onBackPressed();
        layout(editor);
        assertEquals(View.VISIBLE, editor.fragmentContainer.getVisibility());
        // The home menu lists nine entries.
        assertEquals(9, panelList(editor).getAdapter().getItemCount());
    }

    @Test
    public void largePictureIsShrunkTo2048() throws Exception {
        deviceStorage();
        Bitmap big = Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.GREEN);
        File file = new File(Environment.getExternalStorageDirectory(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SydetorDashboardActivity.instanceCount = 0;
        Intent intent = new Intent().putExtra("selected_image_location", file.getAbsolutePath());
        SydetorFeaturesActivity editor = Robolectric.buildActivity(SydetorFeaturesActivity.class, intent).setup().get();
        Bitmap working = MediaStore.Images.Media.getBitmap(editor.getContentResolver(), editor.workingImageUri);
        assertEquals(2048, working.getWidth());
        // The long side is scaled to 2048 and the short side in proportion: 1000*2048/3000 =
        // 682.67, which truncates to 682.
        assertEquals(682, working.getHeight());
    }

    @Test
    public void mainMenuOpensItsPanels() throws Exception {
        SydetorFeaturesActivity editor = openHome();
        // A null slot marks home entry 3, which opens the crop editor instead of a panel. Only the
        // first eight entries are walked.
        Class<?>[] panels = {SelfieFilterFragment.class, FusionFragment.class, ToolListFragment.class, null,
                ColorListFragment.class, SparkleListFragment.class, QuoteListFragment.class, AddTextFragment.class};
        for (int entry = 0; entry < 8; entry++) {
            tap(editor, panelList(editor), entry);
            if (panels[entry] == null) {
                assertTrue(editor.isEditingCrop);
                assertEquals(View.VISIBLE, editor.cropView.getVisibility());
                // The crop editor is left with back, whereas panels are left with the back button
                // layout.
                editor.onBackPressed();
            } else {
                assertEquals(panels[entry], top(editor).getClass());
                assertTrue(top(editor).isAdded());
                editor.backButtonLayout.performClick();
            }
            layout(editor);
            // Each round must return to the home list alone, so the next tap starts from the same
            // stack.
            assertEquals(1, editor.fragmentStack.size());
            assertTrue(top(editor) instanceof FilterListFragment);
        }
    }

    @Test
    public void categoryListsSwitchFilterPanelsByDeviceAngle() throws Exception {
        SydetorFeaturesActivity editor = openHome();
        tap(editor, panelList(editor), 0);
        assertEquals(View.VISIBLE, editor.categoryList.getVisibility());
        Class<?>[] panels = {SelfieFilterFragment.class, PhotoFilterFragment.class, MoodFilterFragment.class,
                SceneryFilterFragment.class, FoodFilterFragment.class, LutEffectFragment.class, GlowFragment.class, ReflexFragment.class};
        // Entry 0 already opened SelfieFilterFragment, so walking down from 7 makes the first
        // click switch away from the panel that is open.
        for (int row = 7; row >= 0; row--) {
            editor.categoryList.performItemClick(null, row, row);
            layout(editor);
            assertEquals(panels[row], top(editor).getClass());
            // The stack stays at two, so a category click swaps the panel on top instead of
            // pushing a new one.
            assertEquals(2, editor.fragmentStack.size());
        }
        // Device turned on its side: the panel toggle shows the horizontal list.
        editor.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{-9f, 0f, 0f}).build());
        assertEquals(90, SydetorFeaturesActivity.selectedCategoryIndex);
        View toggle = top(editor).getView().findViewById(R.id.linear_panel);
        // The first toggle hides the vertical category list, and the second shows the horizontal
        // one.
        toggle.performClick();
        assertEquals(View.GONE, editor.categoryList.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, editor.horizontalCategoryList.getVisibility());
        assertEquals(8, editor.horizontalCategoryList.getAdapter().getCount());
        editor.horizontalCategoryList.performItemClick(null, 1, 1);
        layout(editor);
        assertEquals(PhotoFilterFragment.class, top(editor).getClass());
        // The field is static, so it is put back to 0 for the tests that follow.
        SydetorFeaturesActivity.selectedCategoryIndex = 0;
    }

    @Test
    public void backDiscardCompareAndPreview() throws Exception {
        SydetorFeaturesActivity editor = openHome();
        // Hold to compare shows the committed picture over the view, release hides it again.
        long t = SystemClock.uptimeMillis();
        // An ACTION_MOVE on its own, with no DOWN before it, is enough to show the compare view.
        editor.compareButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, 5, 0));
        assertEquals(View.VISIBLE, editor.compareView.getVisibility());
        assertTrue(editor.compareView.getDrawable() != null);
        editor.compareButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.INVISIBLE, editor.compareView.getVisibility());
        // A tap on the picture opens the full-screen preview; back closes it first.
        editor.featureView.performClick();
        // The preview is found as the last popup window the application opened.
        PopupWindow preview = shadowOf(editor.getApplication()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        assertTrue(preview.getContentView().findViewById(R.id.img_preview) != null);
        editor.onBackPressed();
        assertFalse(preview.isShowing());
        // Back on the home menu asks before discarding: Cancel keeps the editor, Discard leaves it.
        editor.onBackPressed();
        assertTrue(editor.discardPopup.isShowing());
        editor.discardPopupView.findViewById(R.id.cancel_layout).performClick();
        assertFalse(editor.discardPopup.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        // save_layout saves, opens the share screen and finishes the editor.
        editor.discardPopupView.findViewById(R.id.save_layout).performClick();
        assertEquals(SydetorShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
        // The finished editor is torn down before openHome replaces controller with a new one.
        controller.pause().stop().destroy();
        editor = openHome();
        editor.onBackPressed();
        editor.discardPopupView.findViewById(R.id.discard_layout).performClick();
        assertTrue(editor.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void applyResetAndSaveWithWatermark() throws Exception {
        SydetorFeaturesActivity editor = openHome();
        rotateRightFromTools(editor);
        editor.applyRipple.performClick();
        settle(editor);
        assertEquals("effect", editor.featureView.getTag());
        // The 300x200 picture is 200x300 once the right rotation is applied and stored.
        Bitmap applied = MediaStore.Images.Media.getBitmap(editor.getContentResolver(), editor.workingImageUri);
        assertEquals(200, applied.getWidth());
        assertEquals(300, applied.getHeight());
        // Reset all goes back to the picture as opened.
        editor.resetRipple.performClick();
        layout(editor);
        Bitmap reset = MediaStore.Images.Media.getBitmap(editor.getContentResolver(), editor.workingImageUri);
        assertEquals(300, reset.getWidth());
        // Save without the watermark: the saved photo is the working picture; the share screen opens.
        editor.getSharedPreferences("preferences_insta", 0).edit().putBoolean("pref_watermark", false).commit();
        editor.saveRipple.performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(SydetorShareActivity.class.getName(), share.getComponent().getClassName());
        // Uri.parse then getPath gives the file path whether the extra holds a plain path or a
        // file uri.
        Bitmap plain = BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("picture saved loacation")).getPath());
        assertEquals(300, plain.getWidth());
        // With the watermark (the default) the logo is drawn into the bottom right corner.
        editor.getSharedPreferences("preferences_insta", 0).edit().remove("pref_watermark").commit();
        editor.saveRipple.performClick();
        share = shadowOf(editor).getNextStartedActivity();
        Bitmap marked = BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("picture saved loacation")).getPath());
        assertEquals(300, marked.getWidth());
        // Counts pixels in the bottom-right quarter (x 150 to 299, y 100 to 199; 15000 pixels)
        // whose blue differs by more than 40 from the unmarked save. More than 50 such pixels
        // count as the logo.
        int changed = 0;
        for (int y = 100; y < 200; y++) for (int x = 150; x < 300; x++)
            if (Math.abs(Color.blue(marked.getPixel(x, y)) - Color.blue(plain.getPixel(x, y))) > 40) changed++;
        assertTrue(changed > 50);
    }

    @Test
    public void cropToPixelEffectsAndCropRatios() throws Exception {
        // The first screen crops 1:1; the crop button opens the pixel light effects on the square.
        SydetorFeaturesActivity editor = openEditor();
        // On the first screen the crop button crops to a square and opens the pixel light effects.
        editor.cropButton.performClick();
        settle(editor);
        layout(editor);
        assertTrue(top(editor) instanceof EffectListFragment);
        // The square crop is read from outputImageUri, not from the working picture.
        Bitmap square = MediaStore.Images.Media.getBitmap(editor.getContentResolver(), editor.outputImageUri);
        assertEquals(square.getWidth(), square.getHeight());
        // Tools > Crop > 16:9, applied, crops the working picture to 16:9.
        editor.backButtonLayout.performClick();
        layout(editor);
        // Home row 2 opens Tools, Tools row 4 opens Crop, and Crop row 5 picks 16:9.
        tap(editor, panelList(editor), 2);
        tap(editor, panelList(editor), 4);
        assertTrue(top(editor) instanceof CropListFragment);
        tap(editor, panelList(editor), 5);
        settle(editor);
        editor.applyRipple.performClick();
        settle(editor);
        Bitmap wide = MediaStore.Images.Media.getBitmap(editor.getContentResolver(), editor.workingImageUri);
        // Allows a slack of 16 for rounding. For example, a 300x168 crop gives 16*168 = 2688
        // against 9*300 = 2700, a gap of 12.
        assertEquals(16 * wide.getHeight(), 9 * wide.getWidth(), 16);
    }

    @Test
    public void rotateFlipAndSquareFit() throws Exception {
        SydetorFeaturesActivity editor = openHome();
        tap(editor, panelList(editor), 2);
        // Tools row 5 opens the rotate and flip panel.
        tap(editor, panelList(editor), 5);
        RecyclerView list = panelList(editor);
        tap(editor, list, 1);                       // flip horizontally: blue now on the left
        Bitmap flipped = shown(editor);
        assertEquals(Color.BLUE, flipped.getPixel(1, 1));
        assertEquals(Color.RED, flipped.getPixel(flipped.getWidth() - 2, 1));
        tap(editor, list, 2);                       // flip vertically: still blue on the left
        // The colours were split left and right, so a vertical flip leaves blue on the left, now
        // checked at the bottom row.
        assertEquals(Color.BLUE, shown(editor).getPixel(1, shown(editor).getHeight() - 2));
        tap(editor, list, 3);                       // rotate right: portrait
        assertTrue(shown(editor).getHeight() > shown(editor).getWidth());
        tap(editor, list, 4);                       // rotate left: landscape again
        assertTrue(shown(editor).getWidth() > shown(editor).getHeight());
        // Square fit puts the picture on a square backdrop.
        editor.backButtonLayout.performClick();
        layout(editor);
        tap(editor, panelList(editor), 2);
        // Tools row 6 is square fit.
        tap(editor, panelList(editor), 6);
        settle(editor);
        assertEquals(shown(editor).getWidth(), shown(editor).getHeight());
        editor.applyRipple.performClick();
        settle(editor);
        Bitmap square = MediaStore.Images.Media.getBitmap(editor.getContentResolver(), editor.workingImageUri);
        // Square fit is run again on the stored square result, and the stored pixels must come out
        // identical.
        tap(editor, panelList(editor), 6);          // square fit of a square picture keeps it as it is
        settle(editor);
        editor.applyRipple.performClick();
        settle(editor);
        assertTrue(square.sameAs(MediaStore.Images.Media.getBitmap(editor.getContentResolver(), editor.workingImageUri)));
    }

    @Test
    public void panelAdaptersBindTheirRows() throws Exception {
        SydetorFeaturesActivity editor = openHome();
        tap(editor, panelList(editor), 2);
        // The Tools panel has 19 rows, and at least one of them must be bound as a child view.
        assertEquals(19, panelList(editor).getAdapter().getItemCount());
        assertTrue(panelList(editor).getChildCount() > 0);
        editor.backButtonLayout.performClick();
        layout(editor);
        // Home entries 0, 1, 4, 5 and 6 each open a panel whose list must have more than one row,
        // with rows bound.
        for (int entry : new int[]{0, 1, 4, 5, 6}) {
            tap(editor, panelList(editor), entry);
            RecyclerView list = panelList(editor);
            assertTrue(list.getAdapter().getItemCount() > 1);
            assertTrue(list.getChildCount() > 0);
            editor.backButtonLayout.performClick();
            layout(editor);
        }
    }

    /** Tools, then rotate/flip, then rotate right. */
    static void rotateRightFromTools(SydetorFeaturesActivity editor) {
        tap(editor, panelList(editor), 2);
        tap(editor, panelList(editor), 5);
        assertTrue(top(editor) instanceof RotateFlipFragment);
        // Row 3 of the rotate and flip panel rotates right.
        tap(editor, panelList(editor), 3);
    }
}
