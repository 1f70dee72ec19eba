/*
 * Drives a GPUImage preview synchronously from a seek bar: each change stores the value in
 * activity.filterRadius, pushes centre (filterX, filterY), value filterRadius and angle
 * filterAngle into the GpuFilterAdjuster, then renders and shows the filtered bitmap in
 * featureView. Sibling listeners write filterX, filterY and filterAngle, so every push combines
 * the latest stored value of each slider.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.GpuFilterAdjuster;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Stores brightness, then pushes all four colour values.
 */
class GpuBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final GpuFilterAdjuster filter;
    final TextView label;
    final GPUImage gpuImage;

    GpuBrightnessSeekListener(SydetorFeaturesActivity activity, GpuFilterAdjuster filter, TextView label, GPUImage gpuImage) {
        this.activity = activity;
        this.filter = filter;
        this.label = label;
        this.gpuImage = gpuImage;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        activity.filterRadius = value;
        activity.resultBitmap = null;
        // With no adjuster the label is not updated, but the image is still re-rendered and shown.
        if (filter != null) {
            filter.setCenter(activity.filterX, activity.filterY);
            filter.setValue(activity.filterRadius);
            // The radius slider sets the value, the angle slider the angle.
            filter.setAngle(activity.filterAngle);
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
