/*
 * Background worker for the red mix slider: it builds an ImageProcessor from the activity's
 * mixRed, mixGreen and mixBlue, replaces pixelBuffer with the processed pixels, and posts
 * LevelSeekUiTask to the UI thread.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.ImageProcessor;

class LevelSeekApplyThread extends Thread {
    final LevelSeekListener owner;

    LevelSeekApplyThread(LevelSeekListener owner) { this.owner = owner; }

    @Override
    public void run() {
        try {
            ImageProcessor imgProc = new ImageProcessor();
            // All three values are read once at the start, so later slider moves apply only to the
            // next run.
            imgProc.setRedMix(owner.activity.mixRed);
            imgProc.setGreenMix(owner.activity.mixGreen);
            imgProc.setBlueMix(owner.activity.mixBlue);
            // If an exception is thrown here, the UI task still runs so the loader is hidden.
            owner.activity.pixelBuffer = imgProc.process(owner.activity.pixelBuffer, owner.activity.bitmapWidth, owner.activity.bitmapHeight);
        }
        catch (Exception e) { e.printStackTrace(); }
        owner.activity.runOnUiThread(new LevelSeekUiTask(this));
    }
}
