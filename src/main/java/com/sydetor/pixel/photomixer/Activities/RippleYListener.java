/*
 * Only the release does work: it refreshes the activity's size fields and pixel copy from
 * sourceBitmap, shows the loader, and starts a TuneRenderThread that reads those shared fields.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;

/**
 * The water ripple's Y slider. Stores the raw progress as the user drags; on release the ripple is
 * rendered again from a fresh copy of the source pixels with all four ripple values.
 */
class RippleYListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    private final TextView label;

    RippleYListener(SydetorFeaturesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // waveY keeps the slider's raw integer progress; nothing is rendered while dragging.
        activity.waveY = i;
        label.setText(i+"");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Called before the shared size and pixel fields below are overwritten.
        activity.awaitProcessing();
        activity.bitmapWidth = activity.sourceBitmap.getWidth();
        activity.bitmapHeight = activity.sourceBitmap.getHeight();
        activity.pixelBuffer = BitmapCopier.copyPixels(activity.sourceBitmap);
        activity.transparentLoader.setVisibility(View.VISIBLE);
        activity.loadingIndicator.smoothToShow();
        activity.processingThread = new TuneRenderThread(activity);
        // The thread is stored in processingThread before it starts, so the activity holds a
        // reference to the running render.
        activity.processingThread.start();
    }
}
