/*
 * Drives a MotionView that holds one text EditSession with made-up one- and two-finger touches,
 * then checks selection, the editor callback, dragging, turning, zooming and the hit test after a
 * turn. The anonymous callback writes into selectedCalls and lastState, and the assertions read
 * those fields. Each step depends on the state the step before it left behind. The second tap
 * counts only because the first tap selected the text, and the turn starts from the centre that
 * the drag left at (260, 230).
 */
package com.sydetor.pixel.photomixer;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.sydetor.pixel.photomixer.JavaClass.MotionView;
import com.sydetor.pixel.photomixer.JavaClass.MotionViewCallback;
import com.sydetor.pixel.photomixer.JavaClass.entity.EditSession;
import com.sydetor.pixel.photomixer.JavaClass.entity.ToolState;
import com.sydetor.pixel.photomixer.JavaClass.transform.TextTransform;
import com.sydetor.pixel.photomixer.JavaClass.util.FontManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The text layer on its own: selection, tap to edit, drag, turn and zoom, and the turned hit test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayViewsTest {
    /**
     * Counts onSelected calls. The test expects this count to rise only for a tap on text that is
     * already selected, not for a first tap or a drag.
     */
    private int selectedCalls;
    /**
     * Holds the last entity passed to onStateChanged. The test expects the added text right after
     * addEntity and null after a tap on an empty spot.
     */
    private ToolState lastState;

    /**
     * Sends one single-pointer event at (x, y) straight to the view's onTouchEvent, skipping
     * dispatch, with times 0, and recycles the event afterwards.
     */
    private static void touch(MotionView view, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    @Test
    public void motionViewSelectsDragsTurnsAndZoomsText() {
        // Uses the application context and a null AttributeSet, so the view is built in code with
        // no layout attributes.
        MotionView view = new MotionView(RuntimeEnvironment.getApplication(), null);
        view.setMotionViewCallback(new MotionViewCallback() {
            public void onSelected(ToolState entity) { selectedCalls++; }
            public void onStateChanged(ToolState entity) { lastState = entity; }
        });
        TextTransform transform = new TextTransform();
        transform.setText("Hello text");
        transform.getScaleInfo().setScale(0.1f);
        transform.getScaleInfo().setOrder(Color.WHITE);
        // Gives the session a 400 by 400 area. Later steps expect (200, 200), its middle, to hit
        // the text and (5, 5) to miss it.
        EditSession text = new EditSession(transform, 400, 400, new FontManager(RuntimeEnvironment.getApplication().getResources()));
        view.addEntity(text);
        // addEntity already reports the new entity through onStateChanged, before any touch.
        assertSame(text, lastState);

        touch(view, MotionEvent.ACTION_DOWN, 5, 5);          // empty spot: nothing selected
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        assertNull(view.getSelectedEntity());
        assertNull(lastState);
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);      // on the text: selected, editor not asked
        touch(view, MotionEvent.ACTION_UP, 200, 200);
        assertSame(text, view.getSelectedEntity());
        assertEquals(0, selectedCalls);
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);      // tap on the selected text: editor asked
        touch(view, MotionEvent.ACTION_UP, 200, 200);
        assertEquals(1, selectedCalls);

        touch(view, MotionEvent.ACTION_DOWN, 200, 200);      // drag moves it, no editor
        touch(view, MotionEvent.ACTION_MOVE, 260, 230);
        touch(view, MotionEvent.ACTION_UP, 260, 230);
        // The centre moves by the finger's (60, 30): from (200, 200), the middle of the 400 by 400
        // area, to (260, 230).
        assertEquals(new PointF(260, 230), text.getCenter());
        assertEquals(1, selectedCalls);

        // The text is wide and low: 35 px below the centre misses it, 30 px beside it hits.
        assertFalse(text.contains(260, 265));
        assertTrue(text.contains(290, 230));
        // Two fingers turn it a quarter and pinch it to half: now it stands upright.
        touch(view, MotionEvent.ACTION_DOWN, 230, 230);
        // The second finger goes down at (290, 230), with pointer index 1 shifted into the action.
        // The two fingers start 60 px apart on a level line.
        view.onTouchEvent(OverlayToolsTest.twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 230, 230, 290, 230));
        // Both fingers move to x 260, 30 px apart on an upright line with the same middle (260,
        // 230). The line turns 90 degrees and its length halves from 60 to 30, which gives
        // rotation 90 and zoom 0.5.
        view.onTouchEvent(OverlayToolsTest.twoFingers(MotionEvent.ACTION_MOVE, 260, 215, 260, 245));
        assertEquals(90f, transform.getRotation(), 0.01f);
        assertEquals(0.5f, transform.getZoom(), 0.01f);
        // Now that the text stands upright, 25 px below the centre falls inside it, and 30 px
        // beside the centre, which hit before the turn, falls outside.
        assertTrue(text.contains(260, 255));
        assertFalse(text.contains(290, 230));
    }
}
