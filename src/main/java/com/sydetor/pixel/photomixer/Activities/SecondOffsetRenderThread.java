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
            // Exceptions are swallowed silently. When one occurs, no done step posts and the
            // loading indicator stays visible.
            listener.activity.pixelBuffer = filter.filterPixels(listener.activity.pixelBuffer, listener.activity.bitmapWidth, listener.activity.bitmapHeight);

            //  update views on the UI thread so they cannot be modified simultaneously.
            listener.activity.runOnUiThread(new SecondOffsetRenderDone(this));
        } catch (Exception e) {}
    }
}
