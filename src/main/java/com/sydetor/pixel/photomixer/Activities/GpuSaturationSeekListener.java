/*
 * Seek bar handler for a GPUImage preview: each change stores the value as activity.filterY and
 * pushes centre (filterX, filterY), value filterRadius and angle filterAngle into the
 * GpuFilterAdjuster, then renders and shows the frame in featureView. Rendering happens on every
 * progress change, including ones not made by the user, since fromUser is ignored.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.GpuFilterAdjuster;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class GpuSaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final GpuFilterAdjuster filter;
    final TextView label;
    final GPUImage gpuImage;

    GpuSaturationSeekListener(SydetorFeaturesActivity activity, GpuFilterAdjuster filter, TextView label, GPUImage gpuImage) {
        this.activity = activity;
        this.filter = filter;
        this.label = label;
        this.gpuImage = gpuImage;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        activity.filterY = value;
        activity.resultBitmap = null;
        if (filter != null) {
            // Only the Y coordinate changes here; X keeps whatever the filterX slider last stored.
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
