/*
 * Gives editor tests a common Robolectric setup. Each test writes a striped 64x48 PNG and starts
 * SydetorFeaturesActivity on it; when homeRow() is not negative, it then taps that row of the home
 * list. Helpers act as a user would: taps are sent as touch events to the RecyclerView in the
 * feature container, and sliders are taken from the latest popup and dragged through their
 * listener. The waits alternate main-looper time with real sleeps until the shown bitmap or the
 * loader shows that a background render has finished. Posted UI work runs each time a helper idles
 * the main looper.
 */
package com.sydetor.pixel.photomixer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.stickers.ToolListFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the editor as the gallery does ("selected_image_location" = a PNG the test writes: 4 px stripes of
 * brown 604020 and blue 406080, 64x48), then works it through its lists, popups and sliders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorCoreTest.RealMediaBitmap.class)
public abstract class EditorTestBase {
    /**
     * The activity under test, built afresh before every test.
     */
    protected SydetorFeaturesActivity editor;
    /**
     * The stripes as drawn in memory; renders are compared with it by pixels and by identity.
     */
    protected Bitmap picture;

    /** Home list row the tests of a class work in (2 = Tools), -1 for none. */
    protected abstract int homeRow();

    @Before
    public void openEditor() throws Exception {
        picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // x / 4 even gives brown, so columns 0-3 are brown, 4-7 blue and so on; for example x = 5
        // gives 1, which is blue.
        for (int y = 0; y < 48; y++)
            for (int x = 0; x < 64; x++)
                picture.setPixel(x, y, (x / 4) % 2 == 0 ? 0xff604020 : 0xff406080);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the file holds the same pixels the editor will load.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a fresh process: no tool chosen yet (the choice is kept in a static)
        ToolListFragment.currentToolId = -999;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SydetorFeaturesActivity.class)
                .putExtra("selected_image_location", png.getAbsolutePath());
        // setup() takes the activity through create, start, resume and visible before the first
        // layout.
        editor = Robolectric.buildActivity(SydetorFeaturesActivity.class, intent).setup().get();
        layout();
        if (homeRow() >= 0) tap(list(), homeRow());
    }

    protected void layout() {
        // Runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected RecyclerView list() {
        ViewGroup host = editor.findViewById(R.id.fragmentFeatureContainer);
        return find(host, RecyclerView.class);
    }

    /**
     * Depth-first, returning v itself when it matches and null when nothing in the tree does.
     */
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    protected void tap(RecyclerView rv, int position) {
        // a tap soon after the last one, on the same spot, is a double tap the list ignores
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // Scrolling first lays out the row so findViewByPosition can return it; the assertion
        // fails if it still cannot.
        rv.scrollToPosition(position);
        layout();
        View child = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull("list row " + position, child);
        // Centre of the row in the list's coordinates, where the touch events land.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP 50 ms after DOWN at the same point reads as a short tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        layout();
    }

    /** Lets background renders finish and their results reach the screen. */
    protected Bitmap shownWhen(java.util.function.Predicate<Bitmap> ready) throws InterruptedException {
        // Up to 1500 rounds, each with 20 ms of looper time and 20 ms of real sleep, so about a
        // minute before it fails; the sleep gives background threads real time to finish.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Drawable d = ((ImageView) editor.findViewById(R.id.feature_view)).getDrawable();
            // Only a BitmapDrawable counts, and the predicate sees the exact object shown, so
            // callers can test identity as well as pixels.
            if (d instanceof BitmapDrawable && ready.test(((BitmapDrawable) d).getBitmap()))
                return ((BitmapDrawable) d).getBitmap();
            Thread.sleep(20);
        }
        throw new AssertionError("no result shown");
    }

    /** Lets background tasks and delayed posts run for about a second. */
    protected void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Waits for a render the test cannot see in the pixels (a kernel the stand-in passes through) to finish. */
    protected void rendered() throws InterruptedException {
        View loader = editor.findViewById(R.id.loader);
        // Polls while the loader is visible; the final assertion fails the test if it is still
        // visible after the limit.
        for (int i = 0; i < 1500 && loader.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotEquals(View.VISIBLE, loader.getVisibility());
    }

    protected SeekBar slider(int id) {
        // Takes the most recent popup the app showed; a tool with sliders must still have it open.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /** Drags a slider to progress and lets go, as a finger does. */
    protected void drag(SeekBar bar, int progress) {
        // Calls start, then progress, then stop, in the order a finger drag reports them;
        // setProgress alone would skip both tracking callbacks.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
    }

    /**
     * Channel bytes of an ARGB int; for example red(0xff604020) = 0x60, green 0x40, blue 0x20.
     */
    protected static int red(int c) { return (c >> 16) & 255; }
    protected static int green(int c) { return (c >> 8) & 255; }
    protected static int blue(int c) { return c & 255; }
}
