package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

/**
 * Builds resultBitmap from the filtered pixels on the UI thread and hides the loader.
 */
class EffectRenderDone implements Runnable {
    final EffectRenderThread thread;

    EffectRenderDone(EffectRenderThread thread) {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        // Views are touched only here on the UI thread. If an exception occurs in the worker, this
        // never runs and the loader stays visible.
        thread.activity.resultBitmap = null;
        thread.activity.resultBitmap = thread.activity.renderPixels(thread.activity.pixelBuffer,
                thread.activity.bitmapWidth, thread.activity.bitmapHeight);
        //  hide loading indicator
        thread.activity.loadingIndicator.smoothToHide();
        thread.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
