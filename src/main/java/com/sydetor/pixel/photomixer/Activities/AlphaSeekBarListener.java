/*
 * Seek bar listener for overlay opacity. Each progress change updates the label, the overlay
 * view's alpha and the activity's stored alpha. Touch start shows the overlay and disables the
 * feature view. Touch stop starts a helper thread and schedules the activity's GPU runnable 50 ms
 * later.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SydetorFeaturesActivity activity;
    final TextView label;

    AlphaSeekBarListener(SydetorFeaturesActivity act, TextView alphaValue) {
        activity = act;
        label = alphaValue;
    }
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch){
        label.setText("" + progress);
        activity.overlayView.setAlpha(progress);
        // ApplyFilterRunnable reads this value when it builds the two-input filter.
        activity.alpha = progress;
    }

    public void onStartTrackingTouch(SeekBar seekBar){
        activity.overlayView.setVisibility(View.VISIBLE);
        activity.featureView.setEnabled(false);
    }

    public void onStopTrackingTouch(SeekBar seekBar){
        Thread t = new Thread(new DelayedPostRunnable(this));
        t.start();
        activity.handlerForGpu.postDelayed(activity.gpuRunnable, 50);
    }
}
