/*
 * Sticker view whose image is fitted to the centre. The on-screen image rectangle comes from
 * mapping the drawable's intrinsic size through the image matrix. onDraw uses that rectangle to
 * place the frame and the handle's cross, and onTouchEvent tests taps against the same rectangle,
 * so the drawn handle and its hit area always agree.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A sticker image of the given size. In edit mode it draws a frame round the fitted image and a
 * delete handle in the image's top-left corner; a tap on the handle tells the listener to remove
 * the sticker.
 */
public class StickerImageView extends ImageView {
    /**
     * Side in pixels of the square delete handle; the cross is drawn 8 px inside it.
     */
    private static final int HANDLE = 48;
    private final int stickerHeight;
    private final int stickerWidth;
    private StickerCallback operationListener;
    private boolean inEdit = true;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Height comes before width here. Both are used only by getCenter before layout.
     */
    public StickerImageView(Context context, int height, int width) {
        super(context);
        stickerHeight = height;
        stickerWidth = width;
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setOperationListener(StickerCallback listener) {
        operationListener = listener;
        listener.onImageReady(this);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * The centre of the sticker in its own coordinates: {x, y}.
     */
    public int[] getCenter() {
        // Before layout the view size is 0, so the constructor sizes are used instead; for example
        // 200 wide and 100 high gives {100, 50}.
        int w = getWidth() > 0 ? getWidth() : stickerWidth;
        int h = getHeight() > 0 ? getHeight() : stickerHeight;
        return new int[]{w / 2, h / 2};
    }

    /**
     * Where the sticker image is drawn inside this view (it is fitted to the centre).
     */
    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        // With no drawable, or one with no intrinsic width (a colour drawable reports -1), the
        // whole view is used.
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
            bounds.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            getImageMatrix().mapRect(bounds);
        }
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            RectF r = imageBounds();
            canvas.drawRect(r.left + 1, r.top + 1, r.right - 1, r.bottom - 1, framePaint);
            canvas.drawLine(r.left + 8, r.top + 8, r.left + HANDLE - 8, r.top + HANDLE - 8, framePaint);
            canvas.drawLine(r.left + HANDLE - 8, r.top + 8, r.left + 8, r.top + HANDLE - 8, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF r = imageBounds();
        // Only the finger lifting is tested. Example: with the image at left 20 and top 10, a lift
        // at (50, 40) lies inside 20..68 and 10..58, so the sticker is removed.
        if (inEdit && event.getAction() == MotionEvent.ACTION_UP && operationListener != null
                && event.getX() >= r.left && event.getX() < r.left + HANDLE
                && event.getY() >= r.top && event.getY() < r.top + HANDLE) {
            operationListener.onRemove();
            return true;
        }
        // In edit mode the whole gesture is claimed, which is what lets ACTION_UP arrive here.
        return inEdit;
    }
}
