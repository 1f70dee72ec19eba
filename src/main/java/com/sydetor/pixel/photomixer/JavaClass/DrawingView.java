/*
 * The caller sets the focus state with setTouchFocus and then invalidates; onDraw strokes the
 * stored rectangle in white or draws nothing.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent layer over the camera preview that outlines the tap-to-focus square.
 */
public class DrawingView extends View {
    private final Paint focusPaint;
    private boolean showFocus;
    private Rect focusRect = new Rect();

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusPaint = new Paint();
        focusPaint.setColor(Color.WHITE);
        focusPaint.setStyle(Paint.Style.STROKE);
        // Stroke style draws only a 3-pixel outline, so the preview stays visible inside the
        // square.
        focusPaint.setStrokeWidth(3);
    }

    /**
     * With show true the square r is drawn from the next invalidate on; false hides it.
     */
    public void setTouchFocus(boolean show, Rect r) {
        showFocus = show;
        // Keeps the caller's Rect object itself; with show true, a null r would fail in drawRect
        // on the next draw.
        focusRect = r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showFocus)
            canvas.drawRect(focusRect, focusPaint);
    }
}
