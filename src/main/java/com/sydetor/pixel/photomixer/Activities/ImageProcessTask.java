/*
 * Runs one image effect of SydetorFeaturesActivity off the UI thread. onPreExecute shows the
 * loading indicator, doInBackground applies the effect from inAllocation into outAllocation and
 * resultBitmap, and onPostExecute shows resultBitmap in featureView and hides the indicator.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.AsyncTask;

class ImageProcessTask extends AsyncTask<Integer, Integer, Void> {
    final SydetorFeaturesActivity activity;
    int mode;
    float amount;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingIndicator.smoothToShow();
    }

    /**
     * Each instance sets only one of mode and amount; the other stays 0. For example, new
     * ImageProcessTask(activity, 0.6f).execute(2) runs applyBrightness with mode 0, so the
     * constructor must suit the execute code.
     */
    ImageProcessTask(final SydetorFeaturesActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    ImageProcessTask(final SydetorFeaturesActivity activity, final float amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    protected Void doInBackground(Integer... effectMode) {
        // 2 uses the int mode, 3, 7 and 8 use the float amount
        if (effectMode[0] == 2) {
            activity.applyBrightness(activity.inAllocation, activity.outAllocation, activity.resultBitmap, mode);
        } else if (effectMode[0] == 3) {
            activity.applyBrightContrast(activity.inAllocation, activity.outAllocation, activity.resultBitmap, amount);
        } else if (effectMode[0] == 7) {
            activity.applyColorMatrix(activity.inAllocation, activity.outAllocation, activity.resultBitmap, amount);
        } else if (effectMode[0] == 8) {
            activity.applySaturation(activity.inAllocation, activity.outAllocation, activity.resultBitmap, amount);
        }
        // Any code other than 2, 3, 7 or 8 applies nothing, yet onPostExecute still refreshes the
        // view and hides the indicator.
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        activity.featureView.setImageBitmap(activity.resultBitmap);
        activity.featureView.invalidate();
        activity.loadingIndicator.smoothToHide();
    }
}
