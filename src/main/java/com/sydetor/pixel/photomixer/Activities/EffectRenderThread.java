/*
 * Runs an RGB scale filter over the activity's pixelBuffer on a worker thread, then posts
 * EffectRenderDone to the UI thread. Unlike the slider-driven threads, it passes fixed arguments
 * to the three progress helpers instead of the rgb fields, and the done step still runs if
 * filtering throws.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.RgbAdjustFilter;

class EffectRenderThread extends Thread {
    final SydetorFeaturesActivity activity;

    EffectRenderThread(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            RgbAdjustFilter filter = new RgbAdjustFilter();
            filter.setRedScale(activity.progressToAlpha(6));
            filter.setGreenScale(activity.progressToOpacity(13));
            filter.setBlueScale(activity.progressToDensity(51));
            activity.pixelBuffer = filter.filterPixels(activity.pixelBuffer, activity.bitmapWidth, activity.bitmapHeight);
        } catch (Exception e) { e.printStackTrace(); }
        //  update views on the UI thread so they cannot be modified simultaneously.
        activity.runOnUiThread(new EffectRenderDone(this));
    }
}
