/*
 * Applies the activity's blind effect in the background with a fixed Float3 colour and strength
 * from the constructor. The loading indicator is shown during the run and hidden after featureView
 * shows resultBitmap.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.AsyncTask;
import android.support.v8.renderscript.Float3;

class Float3FilterTask extends AsyncTask<Integer, Void, Void>
{
    Float3 color;
    float strength;
    final SydetorFeaturesActivity activity;

    Float3FilterTask(SydetorFeaturesActivity activity, float strength, Float3 color)
    {
        this.activity = activity;
        this.strength = strength;
        this.color = color;
    }

    protected Void doInBackground(Integer... params)
    {
        return process(params);
    }

    protected Void process(Integer... type)
    {
        // The integer parameter picks no branch and is passed as applyBlind's last argument. For
        // example, execute(2) calls applyBlind(..., color, strength, 2).
        activity.applyBlind(activity.inAllocation, activity.outAllocation,
                activity.resultBitmap, color, strength, type[0]);
        return null;
    }

    protected void onPostExecute(Void aVoid)
    {
        showResult(aVoid);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        // Paired with smoothToHide in showResult.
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
