/*
 * UI-thread step posted by ProcessThread: rebuilds the result bitmap from the processed pixel
 * buffer and the stored size, then hides the loading indicator and the transparent loader.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ProcessDoneRunnable implements Runnable{
    final ProcessThread thread;

    ProcessDoneRunnable(ProcessThread processThread) {
        thread = processThread;
    }

    public void run(){
        thread.owner.activity.resultBitmap = null;
        thread.owner.activity.resultBitmap = thread.owner.activity.renderPixels(thread.owner.activity.pixelBuffer, thread.owner.activity.bitmapWidth, thread.owner.activity.bitmapHeight);
        thread.owner.activity.loadingIndicator.smoothToHide();
        thread.owner.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
