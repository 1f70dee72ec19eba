/*
 * Runs on the UI thread after AdjustApplyThread finishes, rebuilding resultBitmap from the
 * worker's pixelBuffer at the stored size and then hiding the loading indicator and overlay.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class AdjustApplyUiTask implements Runnable {
    final AdjustApplyThread owner;

    AdjustApplyUiTask(AdjustApplyThread owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.activity.resultBitmap = null;
        // If processing threw, pixelBuffer still holds its value from before the worker ran, and
        // that is what gets rendered.
        owner.activity.resultBitmap = owner.activity.renderPixels(
                owner.activity.pixelBuffer,
                owner.activity.bitmapWidth,
                owner.activity.bitmapHeight);
        owner.activity.loadingIndicator.smoothToHide();
        owner.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
