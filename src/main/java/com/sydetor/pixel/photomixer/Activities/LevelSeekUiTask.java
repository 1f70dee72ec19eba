/*
 * Posted to the UI thread by LevelSeekApplyThread; renders pixelBuffer into a new resultBitmap at
 * the stored width and height, then hides the indicator and overlay LevelSeekListener showed.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class LevelSeekUiTask implements Runnable {
    final LevelSeekApplyThread owner;

    LevelSeekUiTask(LevelSeekApplyThread owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.owner.activity.resultBitmap = null;
        // After a failed run this shows the unprocessed copy made on release.
        owner.owner.activity.resultBitmap = owner.owner.activity.renderPixels(
                owner.owner.activity.pixelBuffer,
                owner.owner.activity.bitmapWidth,
                owner.owner.activity.bitmapHeight);
        owner.owner.activity.loadingIndicator.smoothToHide();
        owner.owner.activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
