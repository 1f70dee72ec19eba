/*
 * Holds the rotation, zoom, flip flag and translation for one image. The constructor calls reset
 * to set neutral values. adjustZoom checks each step against the overridable minZoom and maxZoom
 * hooks, so a subclass narrows the zoom range by overriding them.
 */
package com.sydetor.pixel.photomixer.JavaClass.transform;

import android.support.annotation.FloatRange;

public class ImageTransform {
//class for the transformation for images
    @FloatRange(from = 0.0, to = 360.0)
    private float rotation;
    private float zoom;
    private boolean flipped;
    private float translateX;
    private float translateY;

    public ImageTransform() {
        reset();
    }
    protected void reset() {
        rotation = 0.0f;
        zoom = 1.0f;
        flipped = false;
        translateX = 0.0f;
        translateY = 0.0f;
    }

    /**
     * A step that leaves the range is dropped, not clamped: at zoom 3.9 an amount of 0.2 gives
     * 4.1, above maxZoom, so zoom stays 3.9.
     */
    public void adjustZoom(float amount) {
        final float candidateZoom = zoom + amount;
        if (candidateZoom >= minZoom() && candidateZoom <= maxZoom()) {
            zoom = candidateZoom;
        }
    }
    protected float maxZoom() {
        return 4.0f;
    }

    protected float minZoom() {
        return 0.06f;
    }

    /**
     * Java % keeps the sign of the sum, so 350 + 20 gives 10, but 10 - 30 gives -20.
     */
    public void rotateBy(float delta) {
        rotation = (rotation + delta) % 360.0f;
    }

    public void translateBy(float dx, float dy) {
        translateX += dx;
        translateY += dy;
    }

    public float getDragThreshold() {
        return 0.4f;
    }

    public float getRotation() {
        return rotation;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Unlike adjustZoom, this makes no min or max check.
     */
    public void setZoom(float zm) {
        zoom = zm;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public boolean isFlipped() {
        return flipped;
    }
}
