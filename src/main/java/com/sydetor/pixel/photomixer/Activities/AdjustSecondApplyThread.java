/*
 * Background worker started when the second adjust slider is released: it builds an
 * AdjustProcessor with brightness from noiseAmount and contrast from noiseDensity, replaces
 * pixelBuffer with the result, then posts AdjustSecondUiTask to the UI thread.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.AdjustProcessor;

class AdjustSecondApplyThread extends Thread {
    final AdjustSecondSeekListener owner;

    AdjustSecondApplyThread(AdjustSecondSeekListener owner) { this.owner = owner; }

    @Override
    public void run() {
        try {
            AdjustProcessor adjustProc = new AdjustProcessor();
            // Both values are read once when run starts, so a slider moved during processing
            // affects only the next run.
            adjustProc.setBrightness(owner.activity.noiseAmount);
            adjustProc.setContrast((float)owner.activity.noiseDensity);
            // After a failure here the UI task still runs.
            owner.activity.pixelBuffer = adjustProc.process(owner.activity.pixelBuffer, owner.activity.bitmapWidth, owner.activity.bitmapHeight);
        }
        catch (Exception e) { e.printStackTrace(); }
        owner.activity.runOnUiThread(new AdjustSecondUiTask(this));
    }
}
