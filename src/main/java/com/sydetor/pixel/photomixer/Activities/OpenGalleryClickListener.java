/*
 * Click handler that closes the exit popup and opens FolderActivity for a new pick, passing
 * from_blend false and request code 0 so that any result returns to the share activity.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;

import com.sydetor.pixel.photomixer.CustomGallery.FolderActivity;
import com.sydetor.pixel.photomixer.R;

class OpenGalleryClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    OpenGalleryClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitPopup.dismiss();
        Intent galleryIntent = new Intent(activity, FolderActivity.class);
        galleryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        galleryIntent.putExtra("from_blend", false);
        activity.startActivityForResult(galleryIntent, 0);
        // Called right after startActivityForResult, so the hold and slide-out animations replace
        // the default transition.
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
