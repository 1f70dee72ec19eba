package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.ParamFilterProcessor;

/**
 * Runs ParamFilterProcessor with the current tune, size and radius values plus fixed low and high
 * inputs of 100 and 624. It runs off the UI thread.
 */
class TuneRenderThread extends Thread {
    final SydetorFeaturesActivity activity;

    TuneRenderThread(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ParamFilterProcessor filter = new ParamFilterProcessor();
            // Both tune values pass through progressToFraction, but size and radius go in as raw
            // progress values.
            filter.setFirstFraction(activity.progressToFraction(activity.waveX));
            filter.setSecondFraction(activity.progressToFraction(activity.waveY));
            filter.setSize(activity.waveLength);
            filter.setRadius(activity.waveRadius);
            filter.setLowFraction(activity.progressToFraction(100));
            filter.setHighFraction(activity.progressToFraction(624));
            // On failure the UI task still runs, so the loader is hidden, but resultBitmap is
            // rebuilt from the unchanged pixels.
            activity.pixelBuffer = filter.filterPixels(activity.pixelBuffer, activity.bitmapWidth, activity.bitmapHeight);
        } catch (Exception e) { e.printStackTrace(); }
        //  update views on the UI thread so they cannot be modified simultaneously.
        activity.runOnUiThread(new TuneRenderDone(this));
    }
}
