/*
 * Background thread that runs ImageProcessor over the activity's pixel buffer with the current
 * red, green and blue mix values and stores the result back in pixelBuffer. Any exception is
 * printed and the done step is still posted, so the loaders get hidden.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.ImageProcessor;

class ResizeThread extends Thread{

    final ResizeSeekBarListener listener;

    ResizeThread(ResizeSeekBarListener seekBarListener) {listener = seekBarListener;}

    public void run(){
        try{
            // Create the processor class and process the image
            ImageProcessor processor = new ImageProcessor();
            processor.setRedMix(listener.activity.mixRed);
            processor.setGreenMix(listener.activity.mixGreen);
            processor.setBlueMix(listener.activity.mixBlue);
            listener.activity.pixelBuffer = processor.process(listener.activity.pixelBuffer, listener.activity.bitmapWidth, listener.activity.bitmapHeight);
        }
        catch(Exception e){ e.printStackTrace(); }
        listener.activity.runOnUiThread(new ResizeDoneRunnable(this));
    }

}
