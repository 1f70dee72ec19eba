package com.sydetor.pixel.photomixer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.sydetor.pixel.photomixer.JavaClass.EraserView;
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

/** The text layer's selection and hit test, and the sticker eraser, on their own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayViewsTest {
    private int selectedCalls;
    private ToolState lastState;

    private static void touch(MotionView view, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    @Test
    public void motionViewSelectsDragsTurnsAndDeletesText() {
        MotionView view = new MotionView(RuntimeEnvironment.getApplication());
        view.setMotionViewCallback(new MotionViewCallback() {
            public void onSelected(ToolState entity) { selectedCalls++; }
            public void onStateChanged(ToolState entity) { lastState = entity; }
        });
        TextTransform transform = new TextTransform();
        transform.setText("Hello text");
        transform.getScaleInfo().setScale(0.1f);
        transform.getScaleInfo().setOrder(Color.WHITE);
        EditSession text = new EditSession(transform, 400, 400, new FontManager(RuntimeEnvironment.getApplication().getResources()));
        view.addEntity(text);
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
        assertEquals(new PointF(260, 230), text.getCenter());
        assertEquals(1, selectedCalls);

        // The text is wide and low: a point 60 px below the centre misses it until it is turned 90°.
        assertFalse(text.contains(260, 290));
        text.rotateBy(90);
        assertTrue(text.contains(260, 290));
        assertFalse(text.contains(330, 230));

        view.deleteSelected();
        assertEquals(0, view.getentitySize());
        assertNull(lastState);
    }

    @Test
    public void eraserClearsAlphaWhereTouched() {
        EraserView eraser = new EraserView(RuntimeEnvironment.getApplication());
        Bitmap sticker = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.RED);
        eraser.loadMask(sticker, new Matrix());
        eraser.layout(0, 0, 100, 100);
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0);
        eraser.onTouchEvent(e);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        eraser.draw(new Canvas(shown));   // erases into the mask
        shown.eraseColor(0);
        eraser.draw(new Canvas(shown));   // shows the erased mask
        assertEquals(0, Color.alpha(shown.getPixel(50, 50)));
        assertEquals(0, Color.alpha(shown.getPixel(50 + eraser.eraserSize / 2, 50)));
        assertEquals(255, Color.alpha(shown.getPixel(90, 90)));
    }
}
