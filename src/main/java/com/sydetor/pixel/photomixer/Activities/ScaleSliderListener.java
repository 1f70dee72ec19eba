/*
 * Applies a strength filter as the slider moves. Progress is shown in the label, converted by
 * progressToStrength and passed to a new FloatFilterTask. That task replaces the previous one in
 * the activity's shared floatFilterTask field.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

class ScaleSliderListener implements SeekBar.OnSeekBarChangeListener {
    private final SydetorFeaturesActivity activity;
    private final TextView label;

    ScaleSliderListener(SydetorFeaturesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        label.setText(i+"");
        float strength = activity.progressToStrength(i);
        // The previous task is asked to cancel before the field is overwritten, so the field only
        // ever refers to the newest task.
        if (activity.floatFilterTask != null) activity.floatFilterTask.cancel(false);
        activity.floatFilterTask = new FloatFilterTask(activity);
        activity.floatFilterTask.execute(strength);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
