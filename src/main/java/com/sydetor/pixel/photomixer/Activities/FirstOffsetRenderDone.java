/*
 * Runs on the UI thread after FirstOffsetRenderThread finishes or fails. It rebuilds resultBitmap
 * from the activity's pixelBuffer and dimensions through renderPixels, then hides the loader that
 * the slider listener showed.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class FirstOffsetRenderDone  implements Runnable {
    final FirstOffsetRenderThread thread;

    FirstOffsetRenderDone(FirstOffsetRenderThread thread) {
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
