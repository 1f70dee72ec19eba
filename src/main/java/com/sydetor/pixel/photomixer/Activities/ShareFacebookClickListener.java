package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareFacebookClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    ShareFacebookClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.installed = activity.isFacebookInstalled();
        if (activity.installed) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, activity.pictureUri);
            // setPackage limits resolution to this one package, so no other app that accepts
            // images is offered.
            shareIntent.setPackage("com.facebook.android");
            activity.startActivity(shareIntent);
        } else {
            Toast.makeText(activity, "Facebook is not Installed !", Toast.LENGTH_LONG).show();
        }
    }
}
