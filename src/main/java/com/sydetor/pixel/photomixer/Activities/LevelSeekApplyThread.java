package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.ImageProcessor;

/**
 * Applies all three current level values, so releasing any level slider reflects every setting.
 */
class LevelSeekApplyThread extends Thread {
    final LevelSeekListener owner;

    LevelSeekApplyThread(LevelSeekListener owner) { this.owner = owner; }

    @Override
    public void run() {
        try {
            ImageProcessor imgProc = new ImageProcessor();
            imgProc.setLevelShadow(owner.activity.mixRed);
            imgProc.setLevelMidtone(owner.activity.mixGreen);
            imgProc.setLevelHighlight(owner.activity.mixBlue);
            // If an exception is swallowed here, the UI task is skipped and the loader stays
            // visible.
            owner.activity.pixelBuffer = imgProc.process(owner.activity.pixelBuffer, owner.activity.bitmapWidth, owner.activity.bitmapHeight);
            owner.activity.runOnUiThread(new LevelSeekUiTask(this));
        }
        catch (Exception e) { }
    }
}
