package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.RgbAdjustFilter;

/**
 * Reads all three offsets at run time. A slider moved during the render can therefore mix values
 * taken before and after the move.
 */
class SecondOffsetRenderThread extends Thread {
    final SecondOffsetSliderListener listener;

    SecondOffsetRenderThread(SecondOffsetSliderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            RgbAdjustFilter filter = new RgbAdjustFilter();
            filter.setRedScale(listener.activity.progressToAlpha(listener.activity.rgbRed));
            filter.setGreenScale(listener.activity.progressToOpacity(listener.activity.rgbGreen));
            filter.setBlueScale(listener.activity.progressToDensity(listener.activity.rgbBlue));
            // If an exception is thrown, the done step still posts, so the loading indicator is
            // hidden.
            listener.activity.pixelBuffer = filter.filterPixels(listener.activity.pixelBuffer, listener.activity.bitmapWidth, listener.activity.bitmapHeight);
        } catch (Exception e) { e.printStackTrace(); }
        //  update views on the UI thread so they cannot be modified simultaneously.
        listener.activity.runOnUiThread(new SecondOffsetRenderDone(this));
    }
}
