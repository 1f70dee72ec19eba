/*
 * Each loadMask replaces the inherited maskBitmap and maskCanvas wholesale, so earlier erasing is
 * lost, and the source bitmap passed in is never drawn on.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * MaskPaintView without the sparkle texture: it shows a copy of the sticker layer and the brush
 * only erases from it (eraser size and erase mode as in MaskPaintView). It starts in erase mode;
 * setEraserSize previews the size until the size slider is let go.
 */
public class EraserView extends MaskPaintView {
    public EraserView(Context context) {
        super(context);
        isSparkle = false;
        isErase = true;
    }

    public void loadMask(Bitmap maskBmp, Matrix transform) {
        // Sized like the source, so anything the matrix moves outside that area is cut off.
        maskBitmap = Bitmap.createBitmap(maskBmp.getWidth(), maskBmp.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas();
        maskCanvas.setBitmap(maskBitmap);
        // Colour 0 is fully transparent, so only the drawn source shows.
        maskCanvas.drawColor(0);
        maskCanvas.drawBitmap(maskBmp, transform, null);
        invalidate();
    }
}
