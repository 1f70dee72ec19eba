/*
 * Drags, turns and pinch-scales a sticker frame, but only while touchable is set; in that state
 * the container intercepts every gesture, so its children receive none. A one-finger move adds its
 * change in raw screen position to the translation. When a second finger lands, the start angle,
 * distance, rotation and scale are recorded, and later two-finger moves are measured against them.
 * Rotation and scale turn about the pivot set by setCenter.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds one sticker. While touchable, one finger moves it and two fingers turn it (up to the
 * maximum rotation either way) and scale it around the centre set by setCenter.
 */
public class StickerContainer extends FrameLayout {
    public boolean touchable;
    /**
     * Rotation limit in degrees on either side of zero; the default allows up to a full turn.
     */
    private int maxRotateDegree = 360;
    private float lastX;
    private float lastY;
    /**
     * Recorded when the second finger lands; each two-finger move is measured against these
     * values, not against the previous move.
     */
    private float startAngle;
    private float startDistance;
    private float startRotation;
    private float startScale;

    public StickerContainer(Context context) {
        super(context);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Expects {x, y} in this container's coordinates, such as StickerImageView.getCenter returns.
     */
    public void setCenter(int[] center) {
        setPivotX(center[0]);
        setPivotY(center[1]);
    }

    public void setMaxRotateDegree(int degree) {
        maxRotateDegree = degree;
    }

    public void clear() {
        removeAllViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the gesture away from the child views whenever touchable is set.
        return touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because translating the view also moves its own
                // coordinate space.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the change to exactly two fingers sets the baseline; a third finger leaves
                // it as it was.
                if (event.getPointerCount() == 2) {
                    startAngle = angle(event);
                    startDistance = distance(event);
                    startRotation = getRotation();
                    startScale = getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float rotation = startRotation + angle(event) - startAngle;
                    // Example: with a limit of 45, a start rotation of 30 and a finger turn of 30
                    // degrees, the rotation is held at 45.
                    rotation = Math.max(-maxRotateDegree, Math.min(maxRotateDegree, rotation));
                    setRotation(rotation);
                    // Guards the division when both fingers started on the same point. Example:
                    // start scale 1, start distance 200 and current distance 300 give a scale of
                    // 1.5.
                    if (startDistance > 0) {
                        float scale = startScale * distance(event) / startDistance;
                        setScaleX(scale);
                        setScaleY(scale);
                    }
                } else {
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the drag continues from the other of the first two
                // pointers, so the sticker doesn't jump to the remaining finger.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getRawX(remaining);
                lastY = event.getRawY(remaining);
                break;
        }
        return true;
    }

    // Screen coordinates: the container's own coordinates turn and scale with it.
    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getRawY(1) - e.getRawY(0), e.getRawX(1) - e.getRawX(0)));
    }

    /**
     * Distance between the first two pointers in screen pixels; it needs at least two pointers
     * down.
     */
    private static float distance(MotionEvent e) {
        float dx = e.getRawX(1) - e.getRawX(0);
        float dy = e.getRawY(1) - e.getRawY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
