/*
 * Drives the green offset. Dragging only records the value and updates the label. Releasing
 * rebuilds the pixel buffer from sourceBitmap, shows the loader and starts
 * SecondOffsetRenderThread, which reads rgbRed, rgbGreen and rgbBlue.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;

class SecondOffsetSliderListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    private final TextView label;

    SecondOffsetSliderListener(SydetorFeaturesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Shifts progress by 100 so the label and rgbGreen centre on zero. For example, progress 0
        // gives -100, 100 gives 0 and 150 gives 50.
        int color = i - 100;
        activity.rgbGreen = color;
        // Setting progress from code also lands here, but no render runs until a touch is
        // released.
        label.setText(color+"");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Called before bitmapWidth, bitmapHeight, pixelBuffer and processingThread are replaced,
        // since render threads read and write those same fields.
        activity.awaitProcessing();
        //  create pixel buffer
        activity.bitmapWidth = activity.sourceBitmap.getWidth();
        activity.bitmapHeight = activity.sourceBitmap.getHeight();
        // Each run's input comes from sourceBitmap, not from the buffer the last run left.
        activity.pixelBuffer = BitmapCopier.copyPixels(activity.sourceBitmap);
        //  show loading indicator
        activity.transparentLoader.setVisibility(View.VISIBLE);
        activity.loadingIndicator.smoothToShow();
        //  apply filter on a background thread
        activity.processingThread = new SecondOffsetRenderThread(this);
        activity.processingThread.start();
    }
}
