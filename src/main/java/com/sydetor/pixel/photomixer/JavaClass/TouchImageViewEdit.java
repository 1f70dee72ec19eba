/*
 * Zoomable image view in which two detectors read every touch. When a pinch starts, the fitted
 * image matrix is copied into zoomMatrix and the view switches to MATRIX mode. onScale and
 * onScroll then grow and pan that matrix, and applyMatrix keeps the image in view before showing
 * it. zoom tracks the total scale against the fitted picture; returning to 1 restores the layout's
 * scale type, so ImageView fits the image again.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that the user can pinch to zoom (1x to 4x of the fitted size) and drag while zoomed.
 * Each new image is shown fitted the way the layout's scale type fits it; reset() fits it again.
 * A tap still reaches the click listener.
 */
public class TouchImageViewEdit extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener {

    static final float MAX_ZOOM = 4f;

    ScaleType fitType;
    Matrix zoomMatrix = new Matrix();
    /**
     * Total zoom over the fitted image, kept within 1..MAX_ZOOM by onScale.
     */
    float zoom = 1f;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    public TouchImageViewEdit(Context context) {
        super(context);
        init(context);
    }

    public TouchImageViewEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The scale type set by the layout is the one used to fit the image.
        fitType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, this);
    }

    /**
     * Drops any zoom and pan and shows the image fitted again.
     */
    public void reset() {
        // fitType is still null while ImageView's constructor sets the layout's src.
        if (fitType != null) {
            zoom = 1f;
            // Leaving MATRIX mode makes ImageView rebuild its fitted matrix, and zoomMatrix is
            // copied afresh at the next pinch, so any old pan is dropped.
            setScaleType(fitType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new image starts fitted, whatever zoom the previous image had.
        reset();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        reset();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // applyMatrix needs a drawable to measure, so without one the plain ImageView handling is
        // used.
        if (!isEnabled() || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the drag pans the image, so a ViewPager parent must not take it as a swipe.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        }
        // Consuming every event keeps the gesture here, and taps reach the click listener through
        // onSingleTapUp.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (getScaleType() != ScaleType.MATRIX) {
            // Zooming starts from the fitted picture as the layout shows it.
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // The factor is cut back to the part that stays within the limits. Example: zoom 3.5 and a
        // pinch factor of 1.5 give 5.25, which clamps to 4, so the matrix scales by 4 / 3.5 ≈
        // 1.14.
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = newZoom / zoom;
        zoom = newZoom;
        zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        applyMatrix();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Pinching back down to the fitted size also drops any pan.
        if (zoom <= 1f) {
            reset();
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (zoom > 1f && !scaleDetector.isInProgress()) {
            // The distances are the previous position minus the current one, so they are negated
            // to make the image follow the finger; drags are ignored while a pinch is in progress.
            zoomMatrix.postTranslate(-distanceX, -distanceY);
            applyMatrix();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return performClick();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Keeps the zoomed image covering the view where it is larger than the view, and centred where
     * it is smaller, then shows it.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        zoomMatrix.mapRect(bounds);
        float width = getWidth(), height = getHeight();
        // Example: in a view 1000 wide, an image spanning -300 to 900 gives dx = 0 + 100, which
        // pins its right edge, while an 800-wide image at left 50 gives (1000 - 800) / 2 - 50 =
        // 50, which centres it.
        float dx = bounds.width() <= width ? (width - bounds.width()) / 2 - bounds.left
                : Math.min(0, -bounds.left) + Math.max(0, width - bounds.right);
        float dy = bounds.height() <= height ? (height - bounds.height()) / 2 - bounds.top
                : Math.min(0, -bounds.top) + Math.max(0, height - bounds.bottom);
        zoomMatrix.postTranslate(dx, dy);
        setImageMatrix(zoomMatrix);
    }
}
