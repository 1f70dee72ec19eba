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
        // Views are touched only here on the UI thread. It also runs after an exception in the
        // worker, so the loader is hidden.
        thread.activity.resultBitmap = null;
        thread.activity.resultBitmap = thread.activity.renderPixels(thread.activity.pixelBuffer,
                thread.activity.bitmapWidth, thread.activity.bitmapHeight);
        //  hide loading indicator
        thread.activity.loadingIndicator.smoothToHide();
        thread.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
