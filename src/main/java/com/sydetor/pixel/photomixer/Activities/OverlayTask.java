/*
 * Applies one of ten effects, chosen by an integer code, to the shared image in the background. On
 * the UI thread it then draws the processed bitmap over a freshly loaded copy of the original
 * photo, shifted right by offset pixels. variant chooses the 3D LUT for code 9 and is the glow
 * amount for code 10. If the photo cannot be read, featureView's current bitmap is used as the
 * base.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.IOException;

class OverlayTask extends AsyncTask<Integer, Void, Void>
{
    int offset;
    int variant;
    final SydetorFeaturesActivity activity;

    OverlayTask(SydetorFeaturesActivity activity, int offset, int variant)
    {
        this.activity = activity;
        this.offset = offset;
        this.variant = variant;
    }

    protected Void doInBackground(Integer... params)
    {
        return process(params);
    }

    protected Void process(Integer... type)
    {
        if (type[0] == 1) {
            // Code 1 uses a fixed threshold argument rather than one from the caller.
            activity.applyThreshold(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, 0x91);
        }
        else if (type[0] == 2) {
            activity.applyEdgeDetect(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, activity.blendAllocation);
        }
        else if (type[0] == 3) {
            activity.applyInvert(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 4) {
            activity.applyMosaic(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 5) {
            activity.applyWavy(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 6) {
            // Emboss and glow use fixed slider positions that the activity's progress helpers
            // convert: 8 for the emboss amount and 50 for the glow radius.
            float satAmount = activity.progressToEmbossAmount(8);
            activity.applyEmbossConvolve(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, satAmount);
        }
        else if (type[0] == 7) {
            activity.applyHistogramEqual(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, activity.histogramAllocation);
        }
        else if (type[0] == 8) {
            activity.applyOilPaint(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 9) {
            activity.applyLut3D(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, variant);
        }
        else if (type[0] == 10) {
            float blur = activity.progressToRadius(50);
            activity.applyGlow(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, blur, variant);
        }
        return null;
    }

    protected void onPostExecute(Void aVoid)
    {
        showResult(aVoid);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingIndicator.smoothToShow();
    }

    protected void showResult(Void void1)
    {
        super.onPostExecute(void1);
        // The processed bitmap is kept here because resultBitmap is about to be replaced by the
        // base copy that it gets drawn onto.
        Bitmap workingBitmap = activity.resultBitmap;
        activity.resultBitmap = null;
        Bitmap image = null;
        try {
            image = MediaStore.Images.Media.getBitmap(
                    activity.getContentResolver(), activity.workingImageUri);
        }
        catch (IOException e) {
            e.printStackTrace();
            image = ((BitmapDrawable) activity.featureView.getDrawable()).getBitmap();
        }
        // Draw the processed bitmap over a fresh copy of the original, shifted by offset
        activity.resultBitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        // The mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable
        // bitmap, so the decoded original is recycled once it has been copied.
        image.recycle();
        Canvas canvas = new Canvas(activity.resultBitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The image is drawn at (offset, 0). With offset 200, for example, the processed image
        // starts 200 pixels from the left, so those columns keep the original and anything past
        // the right edge is clipped.
        canvas.drawBitmap(workingBitmap, offset, 0, paint);
        activity.featureView.setImageBitmap(activity.resultBitmap);
        activity.featureView.invalidate();
        activity.loadingIndicator.smoothToHide();
    }
}
