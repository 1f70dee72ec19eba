/*
 * On the UI thread, shows the transparent loader and sets the processing text to "Processing..."
 * and shows it, reaching the activity through the two owner links.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ProgressTextRunnable implements Runnable
{

    final ProgressPostRunnable owner;

    ProgressTextRunnable(ProgressPostRunnable progressPostRunnable)
    {
        this.owner = progressPostRunnable;
    }

    public void run()
    {
        // The double owner chain goes from this runnable to ProgressPostRunnable to
        // ProgressClickListener, whose activity field holds the views.
        owner.owner.activity.transparentLoader.setVisibility(View.VISIBLE);
        owner.owner.activity.processingText.setText("Processing...");
        owner.owner.activity.processingText.setVisibility(View.VISIBLE);
    }
}
