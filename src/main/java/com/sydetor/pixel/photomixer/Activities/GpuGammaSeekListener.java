/*
 * Seek bar handler for a GPUImage preview that stores each value in activity.fisheyeRadius, then
 * sets the adjuster's centre to (fisheyeX, fisheyeY) and its value to the new radius before
 * rendering and showing the frame in featureView. The centre comes from the fields the fisheye X
 * and Y sliders write, so the latest of all three is applied together.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.GpuFilterAdjuster;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class GpuGammaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final GpuFilterAdjuster filter;
    final TextView label;
    final GPUImage gpuImage;

    GpuGammaSeekListener(SydetorFeaturesActivity activity, GpuFilterAdjuster filter, TextView label, GPUImage gpuImage) {
        this.activity = activity;
        this.filter = filter;
        this.label = label;
        this.gpuImage = gpuImage;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        activity.fisheyeRadius = value;
        // resultBitmap is null while rendering; if getBitmapWithFilterApplied throws, it stays
        // null.
        activity.resultBitmap = null;
        if (filter != null) {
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
