/*
 * Runs on the UI thread once FilterApplyThread ends, turning pixelBuffer back into resultBitmap
 * with the stored width and height and hiding the loading indicator and transparent overlay.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class FilterApplyUiTask implements Runnable {
    final FilterApplyThread owner;

    FilterApplyUiTask(FilterApplyThread owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.owner.activity.resultBitmap = null;
        // After a failed filter run pixelBuffer keeps its earlier contents, and those are
        // rendered.
        owner.owner.activity.resultBitmap = owner.owner.activity.renderPixels(
                owner.owner.activity.pixelBuffer,
                owner.owner.activity.bitmapWidth,
                owner.owner.activity.bitmapHeight);
        owner.owner.activity.loadingIndicator.smoothToHide();
        owner.owner.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
