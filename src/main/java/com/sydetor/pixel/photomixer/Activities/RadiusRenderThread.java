package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.ParamFilterProcessor;

/**
 * Runs the parameter filter with the current tune, size and radius values. The fixed low and high
 * inputs of 100 and 624 match the other tune renders.
 */
class RadiusRenderThread extends Thread {
    final RadiusSliderListener listener;

    RadiusRenderThread(RadiusSliderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            ParamFilterProcessor filter = new ParamFilterProcessor();
            // Values are read live from the activity, so changes during the render can mix old and
            // new inputs.
            filter.setFirstFraction(listener.activity.progressToFraction(listener.activity.waveX));
            filter.setSecondFraction(listener.activity.progressToFraction(listener.activity.waveY));
            filter.setSize(listener.activity.waveLength);
            filter.setRadius(listener.activity.waveRadius);
            filter.setLowFraction(listener.activity.progressToFraction(100));
            filter.setHighFraction(listener.activity.progressToFraction(624));
            // If an exception is thrown, the UI update still follows, so the loader is hidden.
            listener.activity.pixelBuffer = filter.filterPixels(listener.activity.pixelBuffer, listener.activity.bitmapWidth, listener.activity.bitmapHeight);
        } catch (Exception e) { e.printStackTrace(); }
        //  update views on the UI thread so they cannot be modified simultaneously.
        listener.activity.runOnUiThread(new RadiusRenderDone(this));
    }
}
