package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.ParamFilterProcessor;

/**
 * Runs the same parameter filter as TuneRenderThread with every current value. Only the trigger is
 * different.
 */
class SizeRenderThread extends Thread {
    final SizeSliderListener listener;

    SizeRenderThread(SizeSliderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            ParamFilterProcessor filter = new ParamFilterProcessor();
            // Tune values are read live from the activity, so a slider moved mid-render can mix
            // old and new values.
            filter.setFirstFraction(listener.activity.progressToFraction(listener.activity.waveX));
            filter.setSecondFraction(listener.activity.progressToFraction(listener.activity.waveY));
            filter.setSize(listener.activity.waveLength);
            filter.setRadius(listener.activity.waveRadius);
            filter.setLowFraction(listener.activity.progressToFraction(100));
            filter.setHighFraction(listener.activity.progressToFraction(624));
            // If an exception is thrown, the UI step is still posted, so the loader is hidden.
            listener.activity.pixelBuffer = filter.filterPixels(listener.activity.pixelBuffer, listener.activity.bitmapWidth, listener.activity.bitmapHeight);
        } catch (Exception e) { e.printStackTrace(); }
        //  update views on the UI thread so they cannot be modified simultaneously.
        listener.activity.runOnUiThread(new SizeRenderDone(this));
    }
}
