package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.RgbAdjustFilter;

/**
 * Uses all three current offsets, not just the first, so each slider's release renders the
 * combined adjustment.
 */
class FirstOffsetRenderThread extends Thread {
    final FirstOffsetSliderListener listener;

    FirstOffsetRenderThread(FirstOffsetSliderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            RgbAdjustFilter filter = new RgbAdjustFilter();
            filter.setRedScale(listener.activity.progressToAlpha(listener.activity.rgbRed));
            filter.setGreenScale(listener.activity.progressToOpacity(listener.activity.rgbGreen));
            filter.setBlueScale(listener.activity.progressToDensity(listener.activity.rgbBlue));
            // If an exception is thrown, the done step still posts, so the loader is hidden.
            listener.activity.pixelBuffer = filter.filterPixels(listener.activity.pixelBuffer, listener.activity.bitmapWidth, listener.activity.bitmapHeight);
        } catch (Exception e) { e.printStackTrace(); }
        //  update views on the UI thread so they cannot be modified simultaneously.
        listener.activity.runOnUiThread(new FirstOffsetRenderDone(this));
    }
}
