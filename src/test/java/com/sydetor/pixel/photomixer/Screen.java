/*
 * Provides test helpers that lay a view tree out at a fixed 720 by 1280 size, find a child's
 * rectangle in the root's coordinates and tap the middle of that rectangle through the root's
 * normal touch dispatch. layOut first drains the main looper so that posted work settles before
 * measuring. drawn builds on layOut and fails unless the view is fully visible on the screen. tap
 * builds on drawn, then runs the tasks the touch queued, with a bounded loop.
 */
package com.sydetor.pixel.photomixer;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A window (an activity's decor view or a full-screen popup's view) laid out at phone size and touched where it draws a control. */
public final class Screen {
    /**
     * Holds static helpers only, so nothing makes an instance.
     */
    private Screen() {
    }

    /** Runs what is due on the main thread, then lays root out at 720x1280. */
    public static void layOut(View root) {
        // idle() runs the main-thread tasks that are due now, so views that those tasks add or
        // change are in place before the measure.
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Lays root out at 720x1280 and gives where view is drawn in it; fails unless it is shown whole on the screen with some size. */
    public static Rect drawn(View root, View view) {
        layOut(root);
        // Starts from the view's own bounds in its own coordinates. The offset then adds each
        // parent's position up to root, so root must be a ViewGroup with view among its
        // descendants.
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) root).offsetDescendantRectToMyCoords(view, at);
        // A view that is hidden, has zero size or reaches past 720 by 1280 fails here, instead of
        // taking a tap that it could not get on a phone.
        assertTrue("not on the screen: " + at, view.isShown() && !at.isEmpty() && new Rect(0, 0, 720, 1280).contains(at));
        return at;
    }

    /** A finger's tap on the middle of view where root draws it; whatever is drawn there gets the touch. */
    public static void tap(View root, View view) {
        Rect at = drawn(root, view);
        long t = SystemClock.uptimeMillis();
        // The down and the up share the down time t, and the up is stamped 50 ms later, which
        // makes a short tap rather than a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        // Runs what the touch queued for the next 500 ms (the click among it) one task at a time, at most
        // 100 tasks, so that a click starting an endless frame loop (the dashboard's wheels) returns.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 500;
        // A next-task time of zero means nothing is queued. Tasks set for later than end stay
        // unrun, and so do any beyond the hundredth.
        for (int i = 0; i < 100 && !main.getNextScheduledTaskTime().isZero() && main.getNextScheduledTaskTime().toMillis() <= end; i++) {
            main.runOneTask();
        }
    }
}
