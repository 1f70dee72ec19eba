/*
 * Blurs the activity's inAllocation into outAllocation and resultBitmap on a worker thread, using
 * the first Float parameter as the amount, and then puts resultBitmap on featureView. The started
 * flag records whether the blur actually began, so a cancelled task refreshes the view only when
 * the bitmap may have changed.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.AsyncTask;
import android.util.Log;

class BlurTask extends AsyncTask<Float, Integer, Integer>
{
    final SydetorFeaturesActivity activity;
    Boolean started;

    BlurTask(SydetorFeaturesActivity activity)
    {
        started = Boolean.valueOf(false);
        this.activity = activity;
    }

    protected Integer doInBackground(Float... params)
    {
        return blur(params);
    }

    protected Integer blur(Float... val)
    {
        // A task cancelled before its worker runs skips the blur and leaves started false.
        if (!isCancelled()) {
            started = Boolean.valueOf(true);
            Log.e("_!blur","val="+val[0]);
            activity.applyBlur(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, val[0]);
        }
        // blur always returns 1, so the -1 check in updateImage never blocks the refresh for this
        // task, whether it finishes or is cancelled.
        return Integer.valueOf(1);
    }

    protected void onCancelled(Integer integer)
    {
        finishCancelled(integer);
    }

    void updateImage(Integer code)
    {
        if (code.intValue() != -1) {
            activity.featureView.setImageBitmap(activity.resultBitmap);
            activity.featureView.invalidate();
        }
    }

    protected void onPostExecute(Integer integer)
    {
        finish(integer);
    }

    protected void finish(Integer code)
    {
        updateImage(code);
    }

    protected void finishCancelled(Integer code)
    {
        if (started.booleanValue()) {
            updateImage(code);
        }
    }
}
