/*
 * Click handler that opens Gallery_preview on the "All Photos" folder at position 0 with
 * custom_gallery 0, and waits for a result with request code 0, which comes back to the share
 * activity's onActivityResult.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;

import com.sydetor.pixel.photomixer.CustomGallery.Gallery_preview;

class OpenAllPhotosClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    OpenAllPhotosClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Gallery_preview.class);
        intent.putExtra("position", 0);
        intent.putExtra("custom_gallery", 0);
        intent.putExtra("folder_name", "All Photos");
        activity.startActivityForResult(intent, 0);
    }
}
