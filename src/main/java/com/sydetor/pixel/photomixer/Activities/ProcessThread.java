package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.ImageProcessor;

// Background thread: processes the pixel buffer with the current settings,
// then rebuilds the result bitmap on the UI thread

class ProcessThread extends Thread {

    final LevelSecondSeekListener owner;

    ProcessThread(LevelSecondSeekListener seekListener) {owner = seekListener;}

    /**
     * Runs off the UI thread, and the processed array replaces pixelBuffer. The buffer must
     * already hold imageWidth*imageHeight pixels, for example 640x480 gives 307200 ints. After
     * an exception the result is still posted, so the loader is hidden.
     */
    public void run(){
        try{
            // Create the processor class and process the image
            ImageProcessor processor = new ImageProcessor();
            processor.setRedMix(owner.activity.mixRed);
            processor.setGreenMix(owner.activity.mixGreen);
            processor.setBlueMix(owner.activity.mixBlue);
            owner.activity.pixelBuffer = processor.process(owner.activity.pixelBuffer, owner.activity.bitmapWidth, owner.activity.bitmapHeight);
        }
        catch(Exception e){ e.printStackTrace(); }
        // Views may only be touched on the UI thread, so bitmap rebuilding and loader hiding
        // are posted there.
        owner.activity.runOnUiThread(new ProcessDoneRunnable(this));
    }

}
