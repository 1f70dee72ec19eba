/*
 * Posted to the UI thread by ProgressFilterApplyThread; rebuilds resultBitmap from the filtered
 * pixelBuffer and hides the loading indicator and overlay ProgressFilterSeekListener showed.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ProgressFilterUiTask implements Runnable {
    final ProgressFilterApplyThread owner;

    ProgressFilterUiTask(ProgressFilterApplyThread owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.owner.activity.resultBitmap = null;
        // On a filter failure this renders the unprocessed copy taken on release.
        owner.owner.activity.resultBitmap = owner.owner.activity.renderPixels(
                owner.owner.activity.pixelBuffer,
                owner.owner.activity.bitmapWidth,
                owner.owner.activity.bitmapHeight);
        owner.owner.activity.loadingIndicator.smoothToHide();
        owner.owner.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
