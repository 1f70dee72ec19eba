/*
 * Posted to the UI thread by AdjustSecondApplyThread; turns the worker's pixelBuffer back into
 * resultBitmap using the stored width and height, then hides the loading overlay.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class AdjustSecondUiTask implements Runnable {
    final AdjustSecondApplyThread owner;

    AdjustSecondUiTask(AdjustSecondApplyThread owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.owner.activity.resultBitmap = null;
        // On a worker failure this renders the unprocessed copy made on release.
        owner.owner.activity.resultBitmap = owner.owner.activity.renderPixels(
                owner.owner.activity.pixelBuffer,
                owner.owner.activity.bitmapWidth,
                owner.owner.activity.bitmapHeight);
        owner.owner.activity.loadingIndicator.smoothToHide();
        owner.owner.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
