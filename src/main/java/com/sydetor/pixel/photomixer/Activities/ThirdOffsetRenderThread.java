package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.RgbAdjustFilter;

/**
 * Applies the combined three-offset RGB scale. The third-offset release triggers it, but it uses
 * all three offsets in the same way.
 */
class ThirdOffsetRenderThread extends Thread {
    final ThirdOffsetSliderListener listener;

    ThirdOffsetRenderThread(ThirdOffsetSliderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            RgbAdjustFilter filter = new RgbAdjustFilter();
            filter.setRedScale(listener.activity.progressToAlpha(listener.activity.rgbRed));
            filter.setGreenScale(listener.activity.progressToOpacity(listener.activity.rgbGreen));
            filter.setBlueScale(listener.activity.progressToDensity(listener.activity.rgbBlue));
            // If an exception is thrown here, the UI step still runs, so the loader is hidden.
            listener.activity.pixelBuffer = filter.filterPixels(listener.activity.pixelBuffer, listener.activity.bitmapWidth, listener.activity.bitmapHeight);
        } catch (Exception e) { e.printStackTrace(); }
        //  update views on the UI thread so they cannot be modified simultaneously.
        listener.activity.runOnUiThread(new ThirdOffsetRenderDone(this));
    }
}
