/*
 * Posted to the UI thread by AdjustProgressApplyThread; rebuilds resultBitmap from the processed
 * pixelBuffer and hides the overlay shown in AdjustProgressSeekListener.onStopTrackingTouch.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class AdjustProgressUiTask implements Runnable {
    final AdjustProgressApplyThread owner;

    AdjustProgressUiTask(AdjustProgressApplyThread owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.owner.activity.resultBitmap = null;
        // If processing threw, pixelBuffer still holds the unprocessed copy made on release, and
        // that is rendered as is.
        owner.owner.activity.resultBitmap = owner.owner.activity.renderPixels(
                owner.owner.activity.pixelBuffer,
                owner.owner.activity.bitmapWidth,
                owner.owner.activity.bitmapHeight);
        owner.owner.activity.loadingIndicator.smoothToHide();
        owner.owner.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
