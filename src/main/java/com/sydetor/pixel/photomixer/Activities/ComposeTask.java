/*
 * Blurs the shared image in the background, then on the UI thread draws the original photo from
 * workingImageUri over the blurred resultBitmap in a way set by mode. process only runs applyBlur.
 * composite does the drawing, and runs from onPostExecute, or from onCancelled if the blur had
 * started. If the photo cannot be read, the bitmap shown in featureView is used instead.
 * targetSize divided by sourceSize gives the width-to-height ratio of the drawn photo.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.IOException;

class ComposeTask extends AsyncTask<Float, Integer, Integer>
{
    int mode;
    /**
     * Size of the scaled photo from the last composite call; only composite reads or writes it.
     */
    int scaledWidth;
    int scaledHeight;
    int sourceSize;
    int targetSize;
    Boolean started;
    final SydetorFeaturesActivity activity;

    ComposeTask(SydetorFeaturesActivity activity, int sourceSize, int targetSize, int mode)
    {
        started = Boolean.valueOf(false);
        this.activity = activity;
        this.sourceSize = sourceSize;
        this.targetSize = targetSize;
        this.mode = mode;
    }

    protected Integer doInBackground(Float... params)
    {
        return process(params);
    }

    protected Integer process(Float... val)
    {
        if (!isCancelled()) {
            started = Boolean.valueOf(true);
            activity.applyBlur(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, val[0]);
        }
        return Integer.valueOf(1);
    }

    protected void onCancelled(Integer integer)
    {
        finishCancelled(integer);
    }

    // Mode 1 fits the original to the result's height, mode 2 to its width, mode 0 replaces the result
    void composite(Integer code)
    {
        // A code of -1 would skip compositing, but process only ever returns 1.
        if (code.intValue() != -1) {
            Bitmap image = null;
            try {
                // This decode runs on the UI thread, because composite is reached only from
                // onPostExecute or onCancelled.
                image = MediaStore.Images.Media.getBitmap(
                        activity.getContentResolver(), activity.workingImageUri);
            }
            catch (IOException e) {
                e.printStackTrace();
                image = ((BitmapDrawable) activity.featureView.getDrawable()).getBitmap();
            }
            if (mode == 1) {
                // The float cast avoids integer division, which would give 0 whenever targetSize
                // is below sourceSize. Example: 3/4 gives 0.75, so a result 1000 high gets a photo
                // 750 wide, centred at x=(W-750)/2, with y=0 because the heights match.
                float ratio = (float) targetSize / sourceSize;
                scaledHeight = activity.resultBitmap.getHeight();
                scaledWidth = (int) (ratio * scaledHeight);
                Canvas canvas = new Canvas(activity.resultBitmap);
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setAntiAlias(true);
                paint.setDither(true);
                canvas.drawBitmap(Bitmap.createScaledBitmap(image, scaledWidth, scaledHeight, true),
                        (activity.resultBitmap.getWidth() - scaledWidth) / 2,
                        (activity.resultBitmap.getHeight() - scaledHeight), paint);
                activity.featureView.setImageBitmap(activity.resultBitmap);
                activity.featureView.invalidate();
            }
            else if (mode == 2) {
                // Example: a ratio of 0.75 and a result 600 wide give a photo 800 high. It is
                // drawn at x=0 and centred at y=(H-800)/2. That offset is negative when the result
                // is shorter than 800, which crops the top and bottom equally.
                float ratio = (float) targetSize / sourceSize;
                scaledWidth = activity.resultBitmap.getWidth();
                scaledHeight = (int) (scaledWidth / ratio);
                Canvas canvas = new Canvas(activity.resultBitmap);
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setAntiAlias(true);
                paint.setDither(true);
                canvas.drawBitmap(Bitmap.createScaledBitmap(image, scaledWidth, scaledHeight, true),
                        activity.resultBitmap.getWidth() - scaledWidth,
                        (activity.resultBitmap.getHeight() - scaledHeight) / 2, paint);
                activity.featureView.setImageBitmap(activity.resultBitmap);
                activity.featureView.invalidate();
            }
            else if (mode == 0) {
                // Mode 0 shows the unblurred photo itself as the result. A mode other than 0, 1 or
                // 2 draws nothing and leaves featureView as it was.
                activity.resultBitmap = image;
                activity.featureView.setImageBitmap(activity.resultBitmap);
                activity.featureView.invalidate();
            }
        }
    }

    protected void onPostExecute(Integer integer)
    {
        finish(integer);
    }

    protected void finish(Integer code)
    {
        composite(code);
    }

    protected void finishCancelled(Integer code)
    {
        if (started.booleanValue()) {
            composite(code);
        }
    }
}
