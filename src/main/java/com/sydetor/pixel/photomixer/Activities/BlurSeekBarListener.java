/*
 * Seek bar listener for blur strength. Each progress change converts progress to a radius through
 * the activity, cancels any current blur task and starts a new one for the newest radius.
 * Releasing the bar starts a blend task with the initial value, unless progress is zero.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SydetorFeaturesActivity activity;
    final TextView label;
    final int initialValue;
    /**
     * Last progress seen, read when tracking stops; it starts at 0, which skips the blend.
     */
    int progress;

    BlurSeekBarListener(SydetorFeaturesActivity act, TextView effectPercent, int value){
        activity = act;
        label = effectPercent;
        initialValue = value;
        progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        label.setText("" + progress);
        this.progress = progress;
        Log.e("_!blur", "progress=" + this.progress);
        float f = activity.progressToRadius(progress);
        Log.e("_!blur", "f=" + f);
        if (activity.blurTask != null)
            activity.blurTask.cancel(false);
        activity.blurTask = new BlurTask(activity);
        activity.blurTask.execute(f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar){
        if (progress != 0){
            if (activity.blendTask != null)
                activity.blendTask.cancel(false);
            activity.blendTask = new BlendTask(activity);
            activity.blendTask.execute(initialValue);
        }
    }
}
