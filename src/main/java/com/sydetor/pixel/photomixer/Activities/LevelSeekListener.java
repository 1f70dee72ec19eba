/*
 * Stores the seek bar's value in activity.mixRed and shows it in the label on each change;
 * releasing the thumb starts processing. The release calls awaitProcessing, reloads size and
 * pixels from sourceBitmap, shows the overlay and starts LevelSeekApplyThread, which mixes with
 * mixRed, mixGreen and mixBlue and whose UI task hides the overlay again.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;

class LevelSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final TextView label;

    LevelSeekListener(SydetorFeaturesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.mixRed = progress;
        label.setText("" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.awaitProcessing();
        // Width and height are taken from the bitmap copied below, so they match the buffer the
        // worker processes.
        activity.bitmapWidth = activity.sourceBitmap.getWidth();
        activity.bitmapHeight = activity.sourceBitmap.getHeight();
        activity.pixelBuffer = BitmapCopier.copyPixels(activity.sourceBitmap);
        activity.transparentLoader.setVisibility(View.VISIBLE);
        activity.loadingIndicator.smoothToShow();
        // Earlier workers have finished above, so runs do not overlap on pixelBuffer.
        activity.processingThread = new LevelSeekApplyThread(this);
        activity.processingThread.start();
    }
}
