/*
 * Runs the activity's pattern fill in the background with the Float parameter and the shared
 * lutAllocation, then shows resultBitmap in featureView. The loading indicator covers the run.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.AsyncTask;

class FloatFilterTask extends AsyncTask<Float, Void, Void>
{
    final SydetorFeaturesActivity activity;

    FloatFilterTask(SydetorFeaturesActivity activity)
    {
        this.activity = activity;
    }

    protected Void doInBackground(Float... params)
    {
        return filter(params);
    }

    protected Void filter(Float... value)
    {
        // Only value[0] is used; any further Float arguments passed to execute are ignored.
        activity.applyFillPattern(activity.inAllocation, activity.outAllocation,
                activity.lutAllocation, activity.resultBitmap, value[0]);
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
        activity.featureView.setImageBitmap(activity.resultBitmap);
        activity.featureView.invalidate();
        activity.loadingIndicator.smoothToHide();
    }
}
