/*
 * Reaches the features activity through the wrapped DelayedPostRunnable and its listener, then
 * switches on the processing overlay views; since it changes views, it must run on the UI thread.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ShowAlphaProcessingRunnable implements Runnable {
    final DelayedPostRunnable task;

    ShowAlphaProcessingRunnable(DelayedPostRunnable postRunnable){
        task = postRunnable;
    }

    /**
     * Shows the loader, the "Processing..." text and the compare button. ApplyFilterRunnable hides
     * the loader and text again.
     */
    public void run(){
        task.listener.activity.transparentLoader.setVisibility(View.VISIBLE);
        task.listener.activity.processingText.setText("Processing...");
        task.listener.activity.processingText.setVisibility(View.VISIBLE);
        task.listener.activity.compareButton.setVisibility(View.VISIBLE);
    }
}
