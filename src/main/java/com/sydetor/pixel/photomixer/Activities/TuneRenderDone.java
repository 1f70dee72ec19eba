/*
 * Runs on the UI thread after TuneRenderThread finishes or fails. It rebuilds resultBitmap from
 * the activity's pixelBuffer and dimensions, then hides the loader.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class TuneRenderDone implements Runnable {
    final TuneRenderThread thread;

    TuneRenderDone(TuneRenderThread thread) {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.activity.resultBitmap = null;
        thread.activity.resultBitmap = thread.activity.renderPixels(thread.activity.pixelBuffer,
                thread.activity.bitmapWidth, thread.activity.bitmapHeight);
        //  hide loading indicator
        thread.activity.loadingIndicator.smoothToHide();
        thread.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
