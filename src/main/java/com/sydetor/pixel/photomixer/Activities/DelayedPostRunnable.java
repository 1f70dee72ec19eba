/*
 * Runnable started on a helper thread by AlphaSeekBarListener; it hands the next step back to the
 * UI thread.
 */
package com.sydetor.pixel.photomixer.Activities;

class DelayedPostRunnable implements Runnable{

    final AlphaSeekBarListener listener;

    DelayedPostRunnable(AlphaSeekBarListener seekBarListener){
        listener = seekBarListener;
    }

    public void run(){
        listener.activity.runOnUiThread(new ShowAlphaProcessingRunnable(this));
    }

}
