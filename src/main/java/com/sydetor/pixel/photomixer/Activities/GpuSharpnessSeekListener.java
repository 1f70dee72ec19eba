/*
 * Seek bar handler for a GPUImage preview: each change stores the value as activity.fisheyeX, sets
 * the adjuster's centre to (fisheyeX, fisheyeY) and its value to fisheyeRadius, then renders and
 * shows the frame in featureView. No angle is pushed. Press and release callbacks are empty, so
 * each drag step re-renders on the calling thread.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.GpuFilterAdjuster;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class GpuSharpnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final GpuFilterAdjuster filter;
    final TextView label;
    final GPUImage gpuImage;

    GpuSharpnessSeekListener(SydetorFeaturesActivity activity, GpuFilterAdjuster filter, TextView label, GPUImage gpuImage) {
        this.activity = activity;
        this.filter = filter;
        this.label = label;
        this.gpuImage = gpuImage;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        activity.fisheyeX = value;
        activity.resultBitmap = null;
        if (filter != null) {
            // For example, moving this slider to 30 while fisheyeY is 70 sets the centre to (30,
            // 70).
            filter.setCenter(activity.fisheyeX, activity.fisheyeY);
            filter.setValue(activity.fisheyeRadius);
            label.setText("" + value);
        }
        gpuImage.requestRender();
        activity.resultBitmap = gpuImage.getBitmapWithFilterApplied();
        activity.featureView.setImageBitmap(activity.resultBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
