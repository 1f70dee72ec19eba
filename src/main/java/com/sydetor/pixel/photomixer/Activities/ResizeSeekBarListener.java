/*
 * Progress goes into the activity's blue mix value. On release it waits for earlier processing,
 * copies the source bitmap's pixels and size into the activity, shows the loaders and starts a
 * ResizeThread, whose done step hides them again.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;

// OnSeekBarChangeListener: stores the strength value from the seek bar progress
// and reprocesses the preview pixels when tracking stops

class ResizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SydetorFeaturesActivity activity;
    final TextView label;

    ResizeSeekBarListener(SydetorFeaturesActivity act, TextView resizeText) {
        activity = act;
        label = resizeText;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch){
        activity.mixBlue = progress;
        label.setText("" + progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar){}

    public void onStopTrackingTouch(SeekBar seekBar){
        // Called before the shared buffer and size fields are overwritten below.
        activity.awaitProcessing();
        activity.bitmapWidth = activity.sourceBitmap.getWidth();
        activity.bitmapHeight = activity.sourceBitmap.getHeight();
        // Each release starts again from the unprocessed source pixels, so results don't stack
        // across releases.
        activity.pixelBuffer = BitmapCopier.copyPixels(activity.sourceBitmap);
        activity.transparentLoader.setVisibility(View.VISIBLE);
        activity.loadingIndicator.smoothToShow();
        activity.processingThread = new ResizeThread(this);
        activity.processingThread.start();
    }

}
