/*
 * Applies one parameterless effect, chosen by an integer code, to the shared allocations in the
 * background while the loading indicator is shown. onPreExecute shows the indicator, and dispatch
 * calls the matching activity method, which writes resultBitmap. showResult then displays
 * resultBitmap and hides the indicator. Codes other than 1, 9, 16 and 18 only refresh the view.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.AsyncTask;

class EffectTask extends AsyncTask<Integer, Void, Void>
{
    final SydetorFeaturesActivity activity;

    EffectTask(SydetorFeaturesActivity activity)
    {
        this.activity = activity;
    }

    protected Void doInBackground(Integer... params)
    {
        return dispatch(params);
    }

    protected Void dispatch(Integer... type)
    {
        // This test is separate from the else-if chain below, so for code 1 the later tests also
        // run but match nothing.
        if (type[0] == 1) {
            activity.applyBlurMix(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        if (type[0] == 9) {
            activity.applyConvolveBoost(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 16) {
            activity.applyInvert(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 18) {
            activity.applyRaiseFrame(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        return null;
    }

    protected void onPostExecute(Void void1)
    {
        showResult(void1);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        // Shown here and hidden in showResult, so the indicator covers the whole background run.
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
