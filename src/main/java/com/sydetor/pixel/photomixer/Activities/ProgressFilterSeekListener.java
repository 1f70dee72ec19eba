package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;

/**
 * Only records the radius while dragging. The heavy filter runs once, when the touch is released.
 */
class ProgressFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final TextView label;

    ProgressFilterSeekListener(SydetorFeaturesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This stores radius even though the listener is named for progress.
        activity.waveRadius = progress;
        label.setText("" + progress );
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release while an earlier run is still working waits for it, so only one run uses
        // pixelBuffer.
        activity.awaitProcessing();
        // Size and buffer are taken from the preview bitmap on release, so each run starts from an
        // unfiltered copy rather than stacking effects.
        activity.bitmapWidth = activity.sourceBitmap.getWidth();
        activity.bitmapHeight = activity.sourceBitmap.getHeight();
        activity.pixelBuffer = BitmapCopier.copyPixels(activity.sourceBitmap);
        activity.transparentLoader.setVisibility(View.VISIBLE);
        activity.loadingIndicator.smoothToShow();
        // Replaces the tracked thread; any earlier run has already finished at this point.
        activity.processingThread = new ProgressFilterApplyThread(this);
        activity.processingThread.start();
    }
}
