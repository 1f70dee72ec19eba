/*
 * Seek bar listener shared by several adjustable filters; the filter name given at construction
 * picks which branch runs. On every progress change it updates the label, cancels any pending
 * parameter-filter task and starts a new one with the filter's value and a fixed integer code.
 * Threshold, Hsl and Sepia pass raw progress, while Emboss and Blur first convert progress through
 * the activity. Names matching no branch only update the label.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SydetorFeaturesActivity activity;
    final TextView label;
    final String filterName; // used to determine what type of filter this is modifying

    FilterSeekBarListener(SydetorFeaturesActivity act, TextView textLabel, String filterName){
        activity = act;
        label = textLabel;
        this.filterName = filterName;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        label.setText("" + progress);
        // Comparison is exact and case-sensitive, so "threshold" would match no branch.
        if (filterName.equals("Threshold")){
            if (activity.paramFilterTask != null)
                activity.paramFilterTask.cancel(false);
            activity.paramFilterTask = new ParamFilterTask(activity, progress);
            // Each filter passes its own fixed integer to execute, while the value travels in the
            // task's constructor.
            activity.paramFilterTask.execute(13);
        }
        else if (filterName.equals("Emboss")){
            float level = activity.progressToEmbossAmount(progress);
            if (activity.paramFilterTask != null)
                activity.paramFilterTask.cancel(false);
            activity.paramFilterTask = new ParamFilterTask(activity, level);
            activity.paramFilterTask.execute(2);
        }
        else if (filterName.equals("Blur")){
            float radius = activity.progressToRadius(progress);
            if (activity.paramFilterTask != null)
                activity.paramFilterTask.cancel(false);
            activity.paramFilterTask = new ParamFilterTask(activity, radius);
            activity.paramFilterTask.execute(9);
        }
        else if (filterName.equals("Hsl")){
            if (activity.paramFilterTask != null)
                activity.paramFilterTask.cancel(false);
            activity.paramFilterTask = new ParamFilterTask(activity, progress);
            activity.paramFilterTask.execute(0);
        }
        else if (filterName.equals("Sepia")){
            if (activity.paramFilterTask != null)
                activity.paramFilterTask.cancel(false);
            activity.paramFilterTask = new ParamFilterTask(activity, progress);
            activity.paramFilterTask.execute(19);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar){}
}
