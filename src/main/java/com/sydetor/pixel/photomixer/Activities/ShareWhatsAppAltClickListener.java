package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareWhatsAppAltClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    ShareWhatsAppAltClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.installed = activity.isWhatsAppInstalled();
        if (activity.installed) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, activity.pictureUri);
            // Binding the intent to one package skips the system chooser's list of other image
            // receivers.
            shareIntent.setPackage("com.whatsapp");
            activity.startActivity(shareIntent);

        } else {
            Toast.makeText(activity, "Whatsapp is not Installed !", Toast.LENGTH_LONG).show();
        }
    }
}
