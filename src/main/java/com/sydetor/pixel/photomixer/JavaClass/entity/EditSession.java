/*
 * Text entity placed at the view centre. The constructor calls refresh, which copies colour, size
 * and typeface from the transform's ScaleInfo into the paint and caches a padded frame around the
 * origin. draw and contains both apply the transform's zoom and rotation about center to that
 * frame, so a hit test matches what is drawn. moveBy changes only center, while rotation and zoom
 * change the shared transform.
 */
package com.sydetor.pixel.photomixer.JavaClass.entity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.sydetor.pixel.photomixer.JavaClass.transform.ScaleInfo;
import com.sydetor.pixel.photomixer.JavaClass.transform.TextTransform;
import com.sydetor.pixel.photomixer.JavaClass.util.FontManager;
import com.sydetor.pixel.photomixer.JavaClass.util.TriangleUtils;

/**
 * A text entity. It draws TextTransform's text in the FontManager typeface named by the scale
 * info's label, in the colour held in its order, at a text size of scale x view width, turned by
 * the transform's rotation and zoom around its centre. refresh() re-reads all of these.
 */
public class EditSession extends ToolState {
    private final TextTransform transform;
    private final int viewWidth;
    private final FontManager fontManager;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public EditSession(TextTransform transform, int viewWidth, int viewHeight, FontManager fontManager) {
        this.transform = transform;
        this.viewWidth = viewWidth;
        this.fontManager = fontManager;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        center.set(viewWidth / 2f, viewHeight / 2f);
        refresh();
    }

    public TextTransform getTransform() {
        return transform;
    }

    public void refresh() {
        ScaleInfo info = transform.getScaleInfo();
        textPaint.setColor(info.getOrder());
        // Example: scale 0.1 on a 1080-wide view gives a 108 px text size.
        textPaint.setTextSize(Math.max(1f, info.getScale() * viewWidth));
        textPaint.setTypeface(fontManager.getTypeface(info.getLabel()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        String text = transform.getText() == null ? "" : transform.getText();
        Rect r = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), r);
        // The frame gets 10 px of padding on each side and is never narrower than the text size,
        // so short or empty text still has one. Example: size 108 and text width 300 give half
        // sizes 160 and 64.
        float halfW = Math.max(r.width(), textPaint.getTextSize()) / 2f + 10;
        float halfH = textPaint.getTextSize() / 2f + 10;
        bounds.set(-halfW, -halfH, halfW, halfH);
    }

    @Override
    public void moveBy(float dx, float dy) {
        center.offset(dx, dy);
    }

    @Override
    public void rotateBy(float degrees) {
        // Rotation and zoom live in the transform, so anything else holding it sees the change;
        // the cached bounds stay unscaled and need no refresh.
        transform.rotateBy(degrees);
    }

    @Override
    public void zoomBy(float amount) {
        transform.adjustZoom(amount);
    }

    /**
     * The frame around the text, turned and zoomed like the text, split into two triangles.
     */
    @Override
    public boolean contains(float x, float y) {
        // Scale, then rotate, then translate matches draw's canvas calls, which apply to points in
        // the reverse order.
        Matrix m = new Matrix();
        m.postScale(transform.getZoom(), transform.getZoom());
        m.postRotate(transform.getRotation());
        m.postTranslate(center.x, center.y);
        float[] c = {bounds.left, bounds.top, bounds.right, bounds.top,
                bounds.right, bounds.bottom, bounds.left, bounds.bottom};
        m.mapPoints(c);
        PointF p = new PointF(x, y);
        PointF p0 = new PointF(c[0], c[1]);
        PointF p1 = new PointF(c[2], c[3]);
        PointF p2 = new PointF(c[4], c[5]);
        PointF p3 = new PointF(c[6], c[7]);
        // The corners run clockwise from the top-left, so triangles 0-1-2 and 0-2-3 cover the
        // rectangle exactly.
        return TriangleUtils.isInTriangle(p, p0, p1, p2) || TriangleUtils.isInTriangle(p, p0, p2, p3);
    }

    @Override
    public void draw(Canvas canvas) {
        String text = transform.getText() == null ? "" : transform.getText();
        canvas.save();
        canvas.translate(center.x, center.y);
        canvas.rotate(transform.getRotation());
        canvas.scale(transform.getZoom(), transform.getZoom());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this baseline centres the glyphs on the origin. Example: ascent
        // -80 and descent 20 put the baseline at 30, so the glyphs span -50 to 50.
        canvas.drawText(text, 0, -(fm.ascent + fm.descent) / 2f, textPaint);
        if (selected) {
            canvas.drawRect(bounds, framePaint);
        }
        canvas.restore();
    }
}
