package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareInstagramClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    ShareInstagramClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.installed = activity.isInstagramInstalled();
        if (activity.installed) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, activity.pictureUri);
            shareIntent.setPackage("com.instagram.android");
            // startActivity is reached only when isInstagramInstalled reported true for this
            // click.
            activity.startActivity(shareIntent);

        } else {
            Toast.makeText(activity, "Instagram is not Installed !", Toast.LENGTH_LONG).show();
        }
    }
}
