package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A sticker image of the given size. In edit mode it draws a frame and a delete handle in its
 * top-left corner; a tap on the handle tells the listener to remove the sticker.
 */
public class StickerImageView extends ImageView {
    private static final int HANDLE = 48;
    private final int stickerHeight;
    private final int stickerWidth;
    private StickerCallback operationListener;
    private boolean inEdit = true;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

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
        int w = getWidth() > 0 ? getWidth() : stickerWidth;
        int h = getHeight() > 0 ? getHeight() : stickerHeight;
        return new int[]{w / 2, h / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
            canvas.drawLine(8, 8, HANDLE - 8, HANDLE - 8, framePaint);
            canvas.drawLine(HANDLE - 8, 8, 8, HANDLE - 8, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (inEdit && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() < HANDLE && event.getY() < HANDLE && operationListener != null) {
            operationListener.onRemove();
            return true;
        }
        return inEdit;
    }
}
