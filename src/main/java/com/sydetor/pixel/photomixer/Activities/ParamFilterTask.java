/*
 * Runs one of five single-parameter filters, chosen by an integer code, in the background, showing
 * the loading indicator until featureView displays resultBitmap. One constructor sets only mode
 * and the other sets only strength, leaving the other field at 0. So the caller must use the
 * constructor that matches the code: 13, 0 and 19 read mode, and 2 and 9 read strength.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.AsyncTask;

class ParamFilterTask extends AsyncTask<Integer, Void, Void>
{
    int mode;
    float strength;
    final SydetorFeaturesActivity activity;

    ParamFilterTask(SydetorFeaturesActivity activity, int mode)
    {
        this.activity = activity;
        this.mode = mode;
    }

    ParamFilterTask(SydetorFeaturesActivity activity, float strength)
    {
        this.activity = activity;
        this.strength = strength;
    }

    protected Void doInBackground(Integer... params)
    {
        return process(params);
    }

    protected Void process(Integer... type)
    {
        // Example of a mismatch: new ParamFilterTask(a, 1.5f).execute(13) thresholds with mode 0,
        // because that constructor never sets mode.
        if (type[0] == 13) {
            activity.applyThreshold(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, mode);
        }
        else if (type[0] == 2) {
            activity.applyEmbossConvolve(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, strength);
        }
        else if (type[0] == 9) {
            // Code 9 blurs with strength as the amount, the same call BlurTask makes with its
            // Float parameter.
            activity.applyBlur(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, strength);
        }
        else if (type[0] == 0) {
            activity.applyHsl(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, mode);
        }
        else if (type[0] == 19) {
            activity.applySepia(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, mode);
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
