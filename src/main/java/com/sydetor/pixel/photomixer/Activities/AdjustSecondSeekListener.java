/*
 * Stores the seek bar's value in activity.noiseDensity and shows it in the label on every change;
 * releasing the thumb restarts processing from a fresh copy of sourceBitmap.
 * AdjustSecondApplyThread reads noiseDensity as the contrast and noiseAmount as the brightness,
 * and its UI task renders the result and hides the overlay shown here.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;

class AdjustSecondSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final TextView label;

    AdjustSecondSeekListener(SydetorFeaturesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.noiseDensity = progress;
        label.setText("" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.awaitProcessing();
        activity.bitmapWidth = activity.sourceBitmap.getWidth();
        activity.bitmapHeight = activity.sourceBitmap.getHeight();
        // Each run starts from sourceBitmap's pixels rather than from the last rendered
        // resultBitmap.
        activity.pixelBuffer = BitmapCopier.copyPixels(activity.sourceBitmap);
        activity.transparentLoader.setVisibility(View.VISIBLE);
        activity.loadingIndicator.smoothToShow();
        // Replaces the tracked thread; an earlier worker has finished above.
        activity.processingThread = new AdjustSecondApplyThread(this);
        activity.processingThread.start();
    }
}
