package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.AdjustProcessor;

/**
 * Uses both stored values, so releasing the brightness slider also reapplies the current contrast.
 */
class AdjustProgressApplyThread extends Thread {
    final AdjustProgressSeekListener owner;

    AdjustProgressApplyThread(AdjustProgressSeekListener owner) { this.owner = owner; }

    @Override
    public void run() {
        try {
            AdjustProcessor adjustProc = new AdjustProcessor();
            adjustProc.setBrightness(owner.activity.noiseAmount);
            adjustProc.setContrast((float)owner.activity.noiseDensity);
            // The output overwrites the buffer the UI task reads next. After an exception the UI
            // task still runs, so the overlay is hidden.
            owner.activity.pixelBuffer = adjustProc.process(owner.activity.pixelBuffer, owner.activity.bitmapWidth, owner.activity.bitmapHeight);
        }
        catch (Exception e) { e.printStackTrace(); }
        owner.activity.runOnUiThread(new AdjustProgressUiTask(this));
    }
}
