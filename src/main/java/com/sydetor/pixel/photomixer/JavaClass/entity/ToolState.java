/*
 * Base class for movable entities; subclasses implement moving, turning, zooming, hit testing and
 * drawing around a shared center, and read selected when they draw.
 */
package com.sydetor.pixel.photomixer.JavaClass.entity;

import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * An entity held by MotionView: it has a centre in view coordinates, draws itself and says
 * whether a point hits it.
 */
public abstract class ToolState {
    protected final PointF center = new PointF();
    protected boolean selected;

    public PointF getCenter() {
        // Returns a copy, so callers can move the entity only through setCenter.
        return new PointF(center.x, center.y);
    }

    public void setCenter(PointF point) {
        center.set(point.x, point.y);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract void moveBy(float dx, float dy);

    public abstract void rotateBy(float degrees);

    public abstract void zoomBy(float amount);

    public abstract boolean contains(float x, float y);

    public abstract void draw(Canvas canvas);
}
