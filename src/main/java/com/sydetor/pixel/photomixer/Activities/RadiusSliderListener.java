/*
 * Drives the radius of the parameter filter. Dragging only records waveRadius and updates the
 * label. Releasing rebuilds the pixel buffer from sourceBitmap, shows the loader and starts
 * RadiusRenderThread, which reads waveX, waveY, waveLength and waveRadius.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;

class RadiusSliderListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    private final TextView label;

    RadiusSliderListener(SydetorFeaturesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Setting progress from code also lands here and changes waveRadius, but no render runs
        // until a touch is released.
        activity.waveRadius = i;
        label.setText(i+"");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Called before the shared buffer fields and processingThread are replaced, since render
        // threads read and write those same fields.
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
        activity.processingThread = new RadiusRenderThread(this);
        activity.processingThread.start();
    }
}
