/*
 * Seek bar handler for a GPUImage preview: each change stores the value as activity.filterAngle,
 * pushes centre (filterX, filterY), value filterRadius and the angle into the GpuFilterAdjuster,
 * renders, and shows the result in featureView. All work happens inside onProgressChanged on the
 * calling thread; pressing and releasing the thumb do nothing.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.GpuFilterAdjuster;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class GpuContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final GpuFilterAdjuster filter;
    final TextView label;
    final GPUImage gpuImage;

    GpuContrastSeekListener(SydetorFeaturesActivity activity, GpuFilterAdjuster filter, TextView label, GPUImage gpuImage) {
        this.activity = activity;
        this.filter = filter;
        this.label = label;
        this.gpuImage = gpuImage;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        activity.filterAngle = value;
        // resultBitmap is cleared first, so if rendering throws it is left null rather than
        // pointing at the previous frame.
        activity.resultBitmap = null;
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
