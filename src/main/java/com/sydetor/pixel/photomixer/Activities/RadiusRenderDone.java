/*
 * Runs on the UI thread after RadiusRenderThread finishes or fails. It rebuilds resultBitmap from
 * the activity's pixelBuffer and dimensions through renderPixels, then hides the loader shown by
 * the slider listener.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class RadiusRenderDone implements Runnable {
    final RadiusRenderThread thread;

    RadiusRenderDone(RadiusRenderThread thread) {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.listener.activity.resultBitmap = null;
        thread.listener.activity.resultBitmap = thread.listener.activity.renderPixels(thread.listener.activity.pixelBuffer,
                thread.listener.activity.bitmapWidth, thread.listener.activity.bitmapHeight);
        //  hide loading indicator
        thread.listener.activity.loadingIndicator.smoothToHide();
        thread.listener.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
