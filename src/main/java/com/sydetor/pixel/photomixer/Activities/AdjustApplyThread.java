package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.AdjustProcessor;

/**
 * Worker that reads brightness and contrast progress when it runs. It processes pixelBuffer in
 * place and prints any failure.
 */
class AdjustApplyThread extends Thread {
    final SydetorFeaturesActivity activity;

    AdjustApplyThread(SydetorFeaturesActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        try {
            AdjustProcessor adjustProc = new AdjustProcessor();
            adjustProc.setBrightness(activity.noiseAmount);
            adjustProc.setContrast((float)activity.noiseDensity);
            activity.pixelBuffer = adjustProc.process(activity.pixelBuffer, activity.bitmapWidth, activity.bitmapHeight);
        }
        catch (Exception e) { e.printStackTrace(); }
        // This is reached after an exception too, so the loading overlay is hidden.
        activity.runOnUiThread(new AdjustApplyUiTask(this));
    }
}
