/*
 * Runs one of fifteen parameterless image filters, chosen by an integer code, on the shared
 * allocations in the background. Each filter writes resultBitmap. The loading indicator is shown
 * in onPreExecute and hidden in showResult after featureView gets the new bitmap. The codes are
 * checked out of numeric order, but each code appears once, so the order has no effect, and an
 * unlisted code only refreshes the view.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.AsyncTask;

class FilterTask extends AsyncTask<Integer, Void, Void>
{
    final SydetorFeaturesActivity activity;

    FilterTask(SydetorFeaturesActivity activity)
    {
        this.activity = activity;
    }

    protected Void doInBackground(Integer... params)
    {
        return dispatch(params);
    }

    protected Void dispatch(Integer... type)
    {
        // Codes belong to this task alone: 16 here softens, while in EffectTask 16 inverts. Codes
        // 0, 2, 9 and 13 match no branch.
        if (type[0] == 3) {
            activity.applyIllusion(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 4) {
            activity.applyReflectionFirstMode(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 5) {
            activity.applyReflectionSecondMode(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 6) {
            activity.applyThreeDGrid(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 10) {
            activity.applyMosaic(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 7) {
            activity.applyWavy(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 8) {
            activity.applyRipple(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 16) {
            activity.applySoftenConvolve(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 17) {
            activity.applyFeather(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 11) {
            activity.applyEdgeConvolve(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 1) {
            // This branch also passes the activity's histogramAllocation.
            activity.applyHistogramEqual(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, activity.histogramAllocation);
        }
        else if (type[0] == 18) {
            activity.applyColorQuantize(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 12) {
            // Edge detection also receives blendAllocation, the allocation BlendTask uses for its
            // output.
            activity.applyEdgeDetect(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap, activity.blendAllocation);
        }
        else if (type[0] == 14) {
            activity.applyCleanGlass(activity.inAllocation, activity.outAllocation,
                    activity.resultBitmap);
        }
        else if (type[0] == 15) {
            activity.applyOilPaint(activity.inAllocation, activity.outAllocation,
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
        // Each run calls smoothToShow here and smoothToHide in showResult, because every branch,
        // including an unmatched code, reaches onPostExecute.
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
