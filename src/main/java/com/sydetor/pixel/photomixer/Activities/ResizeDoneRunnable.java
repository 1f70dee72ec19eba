/*
 * UI-thread step posted by ResizeThread once processing ends, even after a failure: it rebuilds
 * the result bitmap from the pixel buffer, width and height, then hides both loading views.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ResizeDoneRunnable implements Runnable{
    final ResizeThread thread;

    ResizeDoneRunnable(ResizeThread processThread) {
        thread = processThread;
    }

    public void run(){
        thread.listener.activity.resultBitmap = null;
        thread.listener.activity.resultBitmap = thread.listener.activity.renderPixels(thread.listener.activity.pixelBuffer, thread.listener.activity.bitmapWidth, thread.listener.activity.bitmapHeight);
        thread.listener.activity.loadingIndicator.smoothToHide();
        thread.listener.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
