/*
 * Builds an ACTION_SEND intent carrying the activity's pictureUri as its stream and wraps it in a
 * chooser titled "Share", so the system never picks a default app.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Shares the image with any app the user picks from the system chooser.
 */
class MoreClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    MoreClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The uri is read on every click, so it follows the activity's latest picture.
        shareIntent.putExtra(Intent.EXTRA_STREAM, activity.pictureUri);
        activity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }
}
