package com.sydetor.pixel.photomixer.JavaClass;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pinch zooms the picture in, a drag pans it, and reset() fits it again. */
@RunWith(RobolectricTestRunner.class)
public class TouchImageViewEditTest {

    static MotionEvent touch(int action, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = 300 - spread; at[1].x = 300 + spread; at[0].y = at[1].y = 300;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static float value(ImageView view, int index) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[index];
    }

    static float scale(ImageView view) {
        return value(view, Matrix.MSCALE_X);
    }

    @Test
    public void pinchZoomsAndResetFits() {
        TouchImageViewEdit view = new TouchImageViewEdit(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        float fitted = scale(view);
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 200, 300, 0));
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        for (int spread = 120; spread <= 300; spread += 20) {
            view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, spread));
        }
        assertEquals(ImageView.ScaleType.MATRIX, view.getScaleType());
        assertTrue(scale(view) > 2 * fitted);
        // One finger left on the picture drags it 50 px to the left.
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300));
        float left = value(view, Matrix.MTRANS_X);
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, -50, 300, 0));
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, -100, 300, 0));
        assertEquals(left - 100, value(view, Matrix.MTRANS_X), 1f);
        view.reset();
        view.layout(0, 0, 600, 600);
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.getScaleType());
        assertEquals(fitted, scale(view), 0.001f);
    }
}
