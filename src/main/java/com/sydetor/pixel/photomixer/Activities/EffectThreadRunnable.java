/*
 * Runs on a worker thread and only posts ShowProcessingRunnable to the UI thread, where views may
 * be changed.
 */
package com.sydetor.pixel.photomixer.Activities;

class EffectThreadRunnable implements Runnable {
    final EffectRippleListener r3;

    EffectThreadRunnable(EffectRippleListener r) {
        this.r3 = r;
    }

    @Override
    public void run() {



        r3.c.runOnUiThread(new ShowProcessingRunnable(this));

    }
}
