/*
 * Drives the live SydetorDashboardActivity under Robolectric and checks its fields, started
 * intents, broadcasts, toasts and preferences after each user action. start() makes AsyncTasks run
 * inline, builds a fresh activity for every test, then drains the main looper so setup work has
 * finished before any assertion. Timed behaviour is tested by advancing ShadowSystemClock and then
 * calling idle(), because idling alone runs only what is already due. assertBlurShown and
 * resultFor hold expectations that several tests share.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.CustomGallery.FolderActivity;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's jobs, each through the real launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Rebuilt by start() before each test, so no activity state carries from one test to the next;
     * the tests read its fields directly.
     */
    SydetorDashboardActivity dash;

    @Before
    public void start() {
        // Set before the activity is built, so any AsyncTask it starts during setup runs on the
        // calling thread instead of a background pool.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        dash = Robolectric.buildActivity(SydetorDashboardActivity.class).setup().get();
        // Runs work posted to the main thread during setup, such as results an AsyncTask posts
        // back, before the first assertion.
        idle();
    }

    /**
     * Runs only tasks already due on the paused main looper; delayed ones need the clock moved
     * first.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * assertSame checks identity: the image view must hold the very bitmap stored in blurBitmap,
     * not an equal copy.
     */
    void assertBlurShown() {
        assertEquals(View.VISIBLE, dash.blurImage.getVisibility());
        assertSame(dash.blurBitmap, ((BitmapDrawable) dash.blurImage.getDrawable()).getBitmap());
    }

    @Test
    public void startShowsBlurredRandomBackground() {
        assertBlurShown();
        // Blurred: filled in (a bitmap the blur never wrote stays transparent), yet not the picture itself.
        assertEquals(255, Color.alpha(dash.blurBitmap.getPixel(dash.blurBitmap.getWidth() / 2, dash.blurBitmap.getHeight() / 2)));
        // sameAs compares size, config and every pixel, so a match with a freshly decoded source
        // picture would mean no blur was applied.
        assertFalse(dash.blurBitmap.sameAs(dash.decodeBitmap(dash.dashImages[dash.currentIndex])));
        assertEquals(View.INVISIBLE, dash.originalImage.getVisibility());
        // The background is picked at random, so only the range 0 to 9 is checked.
        assertTrue(dash.currentIndex >= 0 && dash.currentIndex < 10);
    }

    @Test
    public void longPressShowsPreviewAndBackBlursAgain() {
        dash.findViewById(R.id.longpress_layout).performLongClick();
        assertTrue(dash.longPressPopup.isShowing());
        Screen.drawn(dash.longPressPopupView, dash.previewImage);
        // While the preview popup is up, the blurred background is hidden.
        assertEquals(View.INVISIBLE, dash.blurImage.getVisibility());
        dash.onBackPressed();
        // Drains the main looper so anything posted when the popup closed has run before the blur
        // is checked again.
        idle();
        assertFalse(dash.longPressPopup.isShowing());
        assertBlurShown();
    }

    /**
     * Rows are numbered 1 to 3 and map to coffee, tea and espresso, so row 2 reads beverages[1]
     * and gives the result text naming tea; any other row number falls outside the array.
     */
    String resultFor(int row) {
        int[] beverages = {R.string.beverage_coffee, R.string.beverage_tea, R.string.beverage_espresso};
        return dash.getString(R.string.result_text, dash.getString(beverages[row - 1]));
    }

    @Test
    public void spinShowsRoulettePopupForTheRowsShown() {
        Screen.tap(dash.getWindow().getDecorView(), dash.spinButton);
        // The button stays disabled while the wheels turn, so a second spin cannot start.
        assertFalse(dash.spinButton.isEnabled());
        // Moving the clock 3.5 seconds makes the wheel animations and any delayed message due;
        // idle() then runs them.
        ShadowSystemClock.advanceBy(3500, TimeUnit.MILLISECONDS);
        idle();
        assertTrue(dash.spinButton.isEnabled());
        assertTrue(dash.roulettePopup.isShowing());
        int w = dash.wheelIndex1;
        // A win needs all three wheel indices equal: 2, 2, 2 expects the tea text, while 2, 2, 1
        // expects the try-again text.
        String expected = w == dash.wheelIndex2 && w == dash.wheelIndex3 ? resultFor(w) : dash.getString(R.string.try_again_text);
        assertEquals(expected, dash.rouletteResultText.getText().toString());
        ViewGroup box = (ViewGroup) dash.rouletteResultText.getParent();
        Screen.drawn(dash.roulettePopupView, box.getChildAt(box.getChildCount() - 1));
        // Back dismisses the roulette popup at once, without idling the looper.
        dash.onBackPressed();
        assertFalse(dash.roulettePopup.isShowing());
    }

    /** Each wheel turned by whole rows from row 0 to a tea row (13, 16 and 10 rows) reports 2, which wins tea. */
    @Test
    public void wheelsStoppedOnTheTeaRowWinTea() {
        // Half the wheel's height is taken as one row; the positive check catches a wheel not yet
        // laid out, where every spin distance would be zero.
        int rowHeight = dash.wheel1.getHeight() / 2;
        assertTrue(rowHeight > 0);
        dash.wheel1.spin(rowHeight * 13, 2500);
        dash.wheel2.spin(rowHeight * 16, 2500);
        dash.wheel3.spin(rowHeight * 10, 2500);
        // Advances exactly the 2500 ms spin duration so all three wheels have stopped before their
        // rows are read.
        ShadowSystemClock.advanceBy(2500, TimeUnit.MILLISECONDS);
        idle();
        // Message 0 on the activity's handler makes it read the stopped wheels and fill the result
        // text, here without going through the spin button.
        dash.handler.sendEmptyMessage(0);
        idle();
        assertEquals(2, dash.wheelIndex1);
        assertEquals(resultFor(2), dash.rouletteResultText.getText().toString());
    }

    @Test
    public void cameraAndGalleryButtonsOpenTheirScreens() {
        dash.findViewById(R.id.camera_iv).performClick();
        // Each click queues one started intent and getNextStartedActivity removes the oldest, so
        // the two checks see the camera and gallery launches in click order.
        assertEquals(SydetorCameraActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        dash.findViewById(R.id.gallery_iv).performClick();
        assertEquals(FolderActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsPopupShortcutsMoreAppsWatermarkClose() {
        dash.findViewById(R.id.setting_iv).performClick();
        assertTrue(dash.confirmPopup.isShowing());
        View popup = dash.confirmPopupView;
        popup.findViewById(R.id.camera_shortcut_layout).performClick();
        List<Intent> sent = shadowOf(dash.getApplication()).getBroadcastIntents();
        // The shortcut goes out as a broadcast with the launcher's INSTALL_SHORTCUT action; only
        // the newest broadcast is checked.
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 1).getAction());
        assertEquals("\"Pixel Camera\" Shortcut is added to home screen.", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.gallery_shortcut_layout).performClick();
        assertEquals("\"Pixel Gallery\" Shortcut is added to home screen.", ShadowToast.getTextOfLatestToast());

        popup.findViewById(R.id.more_app_layout).performClick();
        assertEquals(SydetorMoreAppsActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        // With no active network the same button must start nothing and show the connection toast;
        // the first click's intent was already taken off the queue, so assertNull sees only this
        // second click.
        shadowOf((ConnectivityManager) dash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        popup.findViewById(R.id.more_app_layout).performClick();
        assertNull(shadowOf(dash).getNextStartedActivity());
        assertEquals("Check your Internet Connection.", ShadowToast.getTextOfLatestToast());

        popup.findViewById(R.id.watermark_state_layout).performClick();
        // Each getBoolean default is the opposite of the expected value, so a missing key fails
        // the check instead of passing by default.
        assertTrue(dash.prefs.getBoolean("pref_watermark", false));
        assertEquals("WaterMark :On", ((TextView) popup.findViewById(R.id.watermark_state_tv)).getText().toString());
        popup.findViewById(R.id.watermark_state_layout).performClick();
        assertFalse(dash.prefs.getBoolean("pref_watermark", true));

        popup.findViewById(R.id.close_tv).performClick();
        assertFalse(dash.confirmPopup.isShowing());
    }

    @Test
    public void backClosesPopupsElseAsksToExit() {
        // With no popup open, back shows the exit popup instead of leaving.
        dash.onBackPressed();
        assertTrue(dash.exitPopup.isShowing());
        Screen.tap(dash.exitPopupView, dash.exitPopupView.findViewById(R.id.cancel_layout));
        assertFalse(dash.exitPopup.isShowing());

        dash.findViewById(R.id.setting_iv).performClick();
        // With the settings popup open, back only closes it; the exit popup comes with the next
        // back press.
        dash.onBackPressed();
        assertFalse(dash.confirmPopup.isShowing());
        assertFalse(dash.exitPopup.isShowing());
        dash.onBackPressed();
        assertTrue(dash.exitPopup.isShowing());
        // Confirming exit dismisses the popup and finishes the activity.
        Screen.tap(dash.exitPopupView, dash.exitPopupView.findViewById(R.id.exit_layout));
        assertFalse(dash.exitPopup.isShowing());
        assertTrue(dash.isFinishing());
    }

    /** Each start counts a launch for the rating prompt; nothing in the program shows the prompt. */
    @Test
    public void launchesAreCountedForTheRatingPrompt() {
        // Together with the instance from start(), this destroyed one and the next make three
        // launches, hence a launch_count of 3.
        Robolectric.buildActivity(SydetorDashboardActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(SydetorDashboardActivity.class).setup();
        android.content.SharedPreferences rating = dash.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE);
        assertEquals(3, rating.getInt("launch_count", 0));
        // A positive first_launch_date shows the first start stored a time stamp.
        assertTrue(rating.getLong("first_launch_date", 0) > 0);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
