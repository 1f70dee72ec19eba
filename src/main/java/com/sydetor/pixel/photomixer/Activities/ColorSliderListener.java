/*
 * Applies a color filter as the slider moves. Progress becomes a softness value stored in
 * activity.lightingValue, and a new Float3FilterTask with this listener's color replaces the
 * previous one and runs with activity.colorPhase.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.support.v8.renderscript.Float3;
import android.widget.SeekBar;
import android.widget.TextView;

class ColorSliderListener implements SeekBar.OnSeekBarChangeListener {
    private final SydetorFeaturesActivity activity;
    private final TextView label;
    private final Float3 color;

    ColorSliderListener(SydetorFeaturesActivity activity, TextView label, Float3 color) {
        this.activity = activity;
        this.label = label;
        this.color = color;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        label.setText(i+"");
        float value = activity.progressToSoftness(i);
        activity.lightingValue = value;
        // The prior task is asked to cancel before the shared field is overwritten, so the field
        // only ever refers to the task for the newest value.
        if (activity.float3FilterTask != null) activity.float3FilterTask.cancel(false);
        activity.float3FilterTask = new Float3FilterTask(activity, value, color);
        activity.float3FilterTask.execute(activity.colorPhase);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
