/*
 * Background worker that runs ImageProcessor with fixed mix values of 5, 106 and 142 for red,
 * green and blue rather than the mixRed, mixGreen and mixBlue fields, replaces pixelBuffer with
 * the result, and posts LevelApplyUiTask to the UI thread.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.ImageProcessor;

class LevelApplyThread extends Thread {
    final SydetorFeaturesActivity activity;

    LevelApplyThread(SydetorFeaturesActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        try {
            ImageProcessor imgProc = new ImageProcessor();
            imgProc.setRedMix(5);
            imgProc.setGreenMix(106);
            imgProc.setBlueMix(142);
            activity.pixelBuffer = imgProc.process(activity.pixelBuffer, activity.bitmapWidth, activity.bitmapHeight);
        }
        catch (Exception e) { e.printStackTrace(); }
        // Reached even if processing throws, so the overlay is hidden.
        activity.runOnUiThread(new LevelApplyUiTask(this));
    }
}
