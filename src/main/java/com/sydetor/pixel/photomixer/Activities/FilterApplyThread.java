package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.ParamFilterProcessor;

/**
 * Runs the filter off the UI thread with parameters read from the activity at run time, so slider
 * changes made meanwhile are picked up. Only this worker writes pixelBuffer before handing it to
 * the UI task.
 */
class FilterApplyThread extends Thread {
    final TuneSliderListener owner;

    FilterApplyThread(TuneSliderListener owner) { this.owner = owner; }

    @Override
    public void run() {
        try {
            ParamFilterProcessor filterProc = new ParamFilterProcessor();
            filterProc.setFirstFraction(owner.activity.progressToFraction(owner.activity.waveX));
            filterProc.setRadius(owner.activity.waveRadius);
            filterProc.setSize(owner.activity.waveLength);
            filterProc.setSecondFraction(owner.activity.progressToFraction(owner.activity.waveY));
            filterProc.setLowFraction(owner.activity.progressToFraction(100));
            // Amplitude and phase are fixed; X, radius, wavelength and Y follow the sliders.
            filterProc.setHighFraction(owner.activity.progressToFraction(624));
            owner.activity.pixelBuffer = filterProc.filterPixels(owner.activity.pixelBuffer, owner.activity.bitmapWidth, owner.activity.bitmapHeight);
        }
        catch (Exception e) { e.printStackTrace(); }
        // The bitmap is rebuilt on the UI thread. If processing throws, this still runs and
        // the loader is hidden.
        owner.activity.runOnUiThread(new FilterApplyUiTask(this));
    }
}
