/*
 * Shows the transparent loader and a "Processing..." label. It touches views, so it must run on
 * the UI thread, where EffectThreadRunnable posts it. It reaches the activity through the chain of
 * listeners.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ShowProcessingRunnable implements Runnable{
    final EffectThreadRunnable r3t;

    ShowProcessingRunnable(EffectThreadRunnable r3t) {
        this.r3t = r3t;
    }


    @Override
    public void run() {
        r3t.r3.c.transparentLoader.setVisibility(View.VISIBLE);
        r3t.r3.c.processingText.setText("Processing...");
        r3t.r3.c.processingText.setVisibility(View.VISIBLE);
    }
}
