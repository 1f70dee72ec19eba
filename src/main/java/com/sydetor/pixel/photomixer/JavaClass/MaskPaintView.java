/*
 * A drawable mask editor on an ImageView. loadMask copies a transformed source bitmap into a
 * private ARGB mask and builds a tiled shader from a drawable resource. Touch events record the
 * finger position and a circular brush outline, then invalidate. Each onDraw shows the mask and,
 * while the outline is set, paints a circle into it: textured in sparkle mode, transparent in
 * erase mode. With both modes off, it only previews the brush size at the mask centre. release
 * frees the mask, so no draw may follow it.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sydetor.pixel.photomixer.R;

public class MaskPaintView extends ImageView {
    /**
     * Owned by this view and painted into through maskCanvas; it is drawn at (0,0), so its pixel
     * coordinates are treated as view coordinates.
     */
    Bitmap maskBitmap;
    Canvas maskCanvas;
    public int resourceId;
    public boolean isErase;
    public boolean isSparkle;
    public boolean maskEnabled;
    public int eraserSize;
    private Paint erasePaint;
    Paint pathPaint;
    private Paint sparklePaint;
    Path path;
    private Paint bitmapPaint;
    /**
     * Last touch point, truncated to int; onDraw uses it as the brush centre.
     */
    private int touchX;
    private int touchY;

    public MaskPaintView(Context context) {
        super(context);
        touchX = 0;
        touchY = 0;
        // Brush radius in pixels, used both for painting and for the outline.
        eraserSize = 30;
        isErase = false;
        isSparkle = true;
        maskEnabled = true;
        bitmapPaint = new Paint();
        sparklePaint = new Paint();
        erasePaint = new Paint();
        init();
    }

    void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.path = new Path();
        this.pathPaint = new Paint();
        this.pathPaint.setAntiAlias(true);
        // The outline is a 4-pixel stroke drawn only on the view canvas, never into the mask.
        this.pathPaint.setColor(getResources().getColor(R.color.grid_hover_color));
        this.pathPaint.setStyle(Paint.Style.STROKE);
        this.pathPaint.setStrokeJoin(Paint.Join.MITER);
        this.pathPaint.setStrokeWidth(4.0f);
        this.sparklePaint.setStyle(Paint.Style.FILL);
        // Alpha 40 of 255 makes each painted circle only partly opaque, so holding the finger in
        // place builds the texture up over successive frames.
        this.sparklePaint.setAlpha(40);
        this.sparklePaint.setStrokeJoin(Paint.Join.ROUND);
        this.sparklePaint.setStrokeCap(Paint.Cap.ROUND);
        this.sparklePaint.setAntiAlias(false);
        this.erasePaint.setAlpha(0);
        this.erasePaint.setStrokeJoin(Paint.Join.ROUND);
        this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR sets the pixels under the circle to transparent whatever the paint colour or
        // alpha, so the alpha of 0 does not weaken the erase.
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.erasePaint.setAntiAlias(false);
    }

    public void loadMask(Bitmap maskBmp, Matrix transform, int resourceId2) {
        // The mask takes the source bitmap's size, not the view's, so content the transform moves
        // outside that size is clipped.
        this.maskBitmap = Bitmap.createBitmap(maskBmp.getWidth(), maskBmp.getHeight(), Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas();
        this.maskCanvas.setBitmap(this.maskBitmap);
        // Start fully transparent so only the transformed source contributes to the mask.
        this.maskCanvas.drawColor(0);
        this.maskCanvas.drawBitmap(maskBmp, transform, null);
        this.resourceId = resourceId2;
        Bitmap BMP = BitmapFactory.decodeResource(getResources(), this.resourceId);
        Shader shader = new BitmapShader(BMP, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // Aligns the tiled texture with the image matrix as it is at load time; later changes to
        // the matrix are not picked up until loadMask runs again.
        shader.setLocalMatrix(getImageMatrix());
        this.sparklePaint.setShader(shader);
    }

    /**
     * Needs loadMask to have run first, because maskBitmap and maskCanvas are used without a null
     * check. Sparkle takes precedence over erase. In either mode, while a finger is down (the brush
     * outline is set), a circle is painted into the mask at the last touch point, so each frame adds
     * to the mask; this frame shows the mask drawn just before that paint. Without a touch (first
     * draw, refresh) nothing is painted.
     */
    protected void onDraw(Canvas canvas) {
        if (this.isSparkle) {
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.bitmapPaint);
            if (!this.path.isEmpty())
            this.maskCanvas.drawCircle((float) this.touchX, (float) this.touchY, (float) this.eraserSize, this.sparklePaint);
            canvas.drawPath(this.path, this.pathPaint);
            return;
        }
        if (this.isErase) {
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.bitmapPaint);
            if (!this.path.isEmpty())
            this.maskCanvas.drawCircle((float) this.touchX, (float) this.touchY, (float) this.eraserSize, this.erasePaint);
            canvas.drawPath(this.path, this.pathPaint);
        } else {
            // Preview mode: a circle of the current radius centred on the mask, e.g. a 600x400
            // mask and radius 30 give a circle at (300,200). The path is reset after drawing, so
            // the preview never leaks into touch handling.
            this.path.addCircle((float) (this.maskBitmap.getWidth() / 2), (float) (this.maskBitmap.getHeight() / 2), (float) this.eraserSize, Path.Direction.CW);
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.bitmapPaint);
            canvas.drawPath(this.path, this.pathPaint);
            this.path.reset();
        }
    }

    /**
     * Moves the brush outline to the touch point. On ACTION_UP (1) the outline is cleared, so the
     * draw that follows shows the strokes without painting again.
     */
    public boolean onTouchEvent(MotionEvent event) {
        this.touchX = (int) event.getX();
        this.touchY = (int) event.getY();
        // Reset first so only one outline circle exists at a time, centred on the newest point.
        this.path.reset();
        this.path.addCircle((float) this.touchX, (float) this.touchY, (float) this.eraserSize, Path.Direction.CW);
        switch (event.getAction()) {
            case 1:
                this.path.reset();
                break;
        }
        invalidate();
        // Consuming every event, including ACTION_DOWN, keeps the following move and up events
        // coming to this view.
        return true;
    }

    public void setMaskEnabled(boolean shouldEnableMask) {
        this.maskEnabled = shouldEnableMask;
    }

    /**
     * Changing the size turns both modes off, so the next draw shows the centred preview. A caller
     * must switch a mode back on before painting resumes.
     */
    public void setEraserSize(int eraserSize2) {
        this.eraserSize = eraserSize2;
        this.isSparkle = false;
        this.isErase = false;
        invalidate();
    }

    public void setIsSparkle(boolean isSparkle2) {
        // No invalidate here; the new mode applies on the next draw, e.g. after refresh or a
        // touch.
        this.isSparkle = isSparkle2;
    }

    public void refresh() {
        invalidate();
    }

    public void setIsErase(boolean isErase2) {
        this.isErase = isErase2;
    }

    public boolean isMaskEnabled() {
        return this.maskEnabled;
    }

    /**
     * Any exception is printed and swallowed, e.g. if loadMask never ran. In that case the fields
     * after the failing statement keep their values.
     */
    public void release() {
        try {
            this.maskBitmap.recycle();
            this.path.close();
            this.maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.maskCanvas = null;
            this.maskBitmap = null;
            this.pathPaint = null;
            this.sparklePaint = null;
            this.bitmapPaint = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
