/*
 * On click, starts a thread that posts the processing message to the UI thread, and schedules the
 * activity's secondHandlerRunnable to run on secondHandler after 35 ms.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ProgressClickListener implements View.OnClickListener
{
    final SydetorFeaturesActivity activity;

    ProgressClickListener(SydetorFeaturesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        new Thread(new ProgressPostRunnable(this)).start();
        // The delayed post does not wait for the thread, so the message and the delayed runnable
        // may run in either order.
        activity.secondHandler.postDelayed(activity.secondHandlerRunnable, 35);
    }
}
