/*
 * Seek bar handler for a GPUImage preview: each change stores the value as activity.fisheyeY, sets
 * the adjuster's centre to (fisheyeX, fisheyeY) and its value to fisheyeRadius, then renders and
 * shows the result in featureView. Unlike the filterX and filterY listeners, no angle is pushed.
 * Every drag step re-renders synchronously, while press and release do nothing.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.GpuFilterAdjuster;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class GpuExposureSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final GpuFilterAdjuster filter;
    final TextView label;
    final GPUImage gpuImage;

    GpuExposureSeekListener(SydetorFeaturesActivity activity, GpuFilterAdjuster filter, TextView label, GPUImage gpuImage) {
        this.activity = activity;
        this.filter = filter;
        this.label = label;
        this.gpuImage = gpuImage;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        activity.fisheyeY = value;
        activity.resultBitmap = null;
        if (filter != null) {
            filter.setCenter(activity.fisheyeX, activity.fisheyeY);
            filter.setValue(activity.fisheyeRadius);
            label.setText("" + value);
        }
        // This runs whether or not filter is null.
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
