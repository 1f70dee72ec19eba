/*
 * Forwards to the UI thread by handing a ProgressTextRunnable to the owning listener's activity.
 */
package com.sydetor.pixel.photomixer.Activities;

class ProgressPostRunnable implements Runnable
{

    final ProgressClickListener owner;

    ProgressPostRunnable(ProgressClickListener progressClickListener)
    {
        this.owner = progressClickListener;
    }

    public void run()
    {
        owner.activity.runOnUiThread(new ProgressTextRunnable(this));
    }
}
