/*
 * Stores the seek bar's value in activity.mixGreen and shows it in the label while dragging;
 * releasing the thumb calls awaitProcessing, copies sourceBitmap's pixels and size into the
 * activity, shows the loading overlay and starts a ProcessThread built with this listener.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;

class LevelSecondSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final TextView label;

    LevelSecondSeekListener(SydetorFeaturesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.mixGreen = progress;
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
        // The copy is taken from sourceBitmap, so each release starts from the source pixels
        // rather than the last result.
        activity.pixelBuffer = BitmapCopier.copyPixels(activity.sourceBitmap);
        activity.transparentLoader.setVisibility(View.VISIBLE);
        activity.loadingIndicator.smoothToShow();
        // Any earlier worker has finished above. Only this newest thread is tracked.
        activity.processingThread = new ProcessThread(this);
        activity.processingThread.start();
    }
}
