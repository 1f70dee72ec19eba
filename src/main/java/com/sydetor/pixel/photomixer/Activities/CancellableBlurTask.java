/*
 * Applies a glow to the shared image on a worker thread, using the Float parameter as the first
 * value and the constructor's amount as the second, and then shows resultBitmap in featureView. If
 * the task is cancelled, the view is refreshed only when started shows the glow had begun.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.AsyncTask;

class CancellableBlurTask extends AsyncTask<Float, Integer, Integer>
{
    Boolean started;
    /**
     * Passed unchanged to applyGlow as its last argument, after the Float value taken from
     * execute.
     */
    int amount;
    final SydetorFeaturesActivity activity;

    CancellableBlurTask(SydetorFeaturesActivity activity, int amount)
    {
        started = Boolean.valueOf(false);
        this.activity = activity;
        this.amount = amount;
    }

    protected Integer doInBackground(Float... params)
    {
        return filter(params);
    }

    protected Integer filter(Float... val)
    {
        // If the task is cancelled before the worker starts, applyGlow is never called and started
        // stays false.
        if (!isCancelled()) {
            started = Boolean.valueOf(true);
            activity.applyGlow(activity.inAllocation,
                    activity.outAllocation, activity.resultBitmap, val[0], amount);
        }
        // The constant 1 means updateImage, which skips only -1, always refreshes the view.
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
