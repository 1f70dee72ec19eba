/*
 * Seek bar handler for a GPUImage preview: each change stores the value as activity.filterX,
 * pushes centre (filterX, filterY), value filterRadius and angle filterAngle into the
 * GpuFilterAdjuster, then renders synchronously and shows the bitmap in featureView. Other
 * listeners write filterY, filterRadius and filterAngle, so each push carries the latest stored
 * value of all four.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.GpuFilterAdjuster;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class GpuHueSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final GpuFilterAdjuster filter;
    final TextView label;
    final GPUImage gpuImage;

    GpuHueSeekListener(SydetorFeaturesActivity activity, GpuFilterAdjuster filter, TextView label, GPUImage gpuImage) {
        this.activity = activity;
        this.filter = filter;
        this.label = label;
        this.gpuImage = gpuImage;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        activity.filterX = value;
        activity.resultBitmap = null;
        if (filter != null) {
            // Example: with filterX 40 and filterY 60 the centre is set to (40, 60), whichever
            // slider moved last.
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
