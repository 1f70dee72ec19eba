/*
 * Posted by LevelApplyThread to the UI thread: converts pixelBuffer back into resultBitmap at the
 * stored size and hides the loading indicator and overlay.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class LevelApplyUiTask implements Runnable {
    final LevelApplyThread owner;

    LevelApplyUiTask(LevelApplyThread owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.activity.resultBitmap = null;
        // A failed run leaves pixelBuffer unchanged, and that is rendered.
        owner.activity.resultBitmap = owner.activity.renderPixels(
                owner.activity.pixelBuffer,
                owner.activity.bitmapWidth,
                owner.activity.bitmapHeight);
        owner.activity.loadingIndicator.smoothToHide();
        owner.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
