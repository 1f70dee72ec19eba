/*
 * Turns slider movement into an image adjustment. Each progress change shows the value in the
 * label, asks the activity's current imageProcessTask to cancel and starts a new one in that
 * shared field. The mode string picks how progress is converted and which operation number is
 * passed to execute.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

class AdjustSliderListener implements SeekBar.OnSeekBarChangeListener {
    private final SydetorFeaturesActivity activity;
    private final TextView label;
    /**
     * Compared as exact, case-sensitive strings, and any other value only updates the label. It
     * must not be null, since equals is called on it.
     */
    private final String mode;

    AdjustSliderListener(SydetorFeaturesActivity activity, TextView label, String mode) {
        this.activity = activity;
        this.label = label;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        label.setText(i+"");

        // Brightness passes the raw progress as an int. The other modes convert it through an
        // activity helper first.
        if (mode.equals("Brightness")) {
            if (activity.imageProcessTask != null) activity.imageProcessTask.cancel(false);
            activity.imageProcessTask = new ImageProcessTask(activity, i);
            activity.imageProcessTask.execute(2);
        } else if (mode.equals("Contrast")) {
            float value = activity.mapRange(i,100,0,0.25f,-0.25f);
            if (activity.imageProcessTask != null) activity.imageProcessTask.cancel(false);
            activity.imageProcessTask = new ImageProcessTask(activity, value);
            activity.imageProcessTask.execute(3);
        } else if (mode.equals("Hue")) {
            float value = activity.progressToHueAngle(i);
            if (activity.imageProcessTask != null) activity.imageProcessTask.cancel(false);
            activity.imageProcessTask = new ImageProcessTask(activity, value);
            activity.imageProcessTask.execute(7);
        } else if (mode.equals("Saturation")) {
            float value = activity.progressToSaturationScale(i);
            if (activity.imageProcessTask != null) activity.imageProcessTask.cancel(false);
            activity.imageProcessTask = new ImageProcessTask(activity, value);
            activity.imageProcessTask.execute(8);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
