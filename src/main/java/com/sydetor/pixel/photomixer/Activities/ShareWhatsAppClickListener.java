package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Shares the image with the Messenger package after checking isMessengerInstalled.
 */
class ShareWhatsAppClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    ShareWhatsAppClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.installed = activity.isMessengerInstalled();
        if (activity.installed) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, activity.pictureUri);
            shareIntent.setPackage("com.facebook.orca");
            // startActivity runs only after the install check passed, since setPackage leaves no
            // other app to receive the intent.
            activity.startActivity(shareIntent);
        } else {
            Toast.makeText(activity, "Messenger is not Installed !", Toast.LENGTH_LONG).show();
        }
    }
}
