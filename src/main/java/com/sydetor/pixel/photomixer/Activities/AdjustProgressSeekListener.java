/*
 * Stores the seek bar's value in activity.noiseAmount while dragging and shows it in the label;
 * only releasing the thumb starts processing. AdjustProgressApplyThread then reads noiseAmount as
 * brightness and noiseDensity as contrast, and its UI task renders the result and hides the
 * overlay shown here.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;

class AdjustProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final TextView label;

    AdjustProgressSeekListener(SydetorFeaturesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.noiseAmount = progress;
        label.setText("" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.awaitProcessing();
        // Width and height come from the same bitmap that is copied below, so the worker gets
        // dimensions that match the buffer.
        activity.bitmapWidth = activity.sourceBitmap.getWidth();
        activity.bitmapHeight = activity.sourceBitmap.getHeight();
        activity.pixelBuffer = BitmapCopier.copyPixels(activity.sourceBitmap);
        activity.transparentLoader.setVisibility(View.VISIBLE);
        activity.loadingIndicator.smoothToShow();
        // The previous worker has finished above, so runs do not overlap on pixelBuffer.
        activity.processingThread = new AdjustProgressApplyThread(this);
        activity.processingThread.start();
    }
}
