/*
 * Deletes the image on the current preview page after the user confirms, then removes that page
 * from the pager adapter.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.DialogInterface;

import java.io.File;
import java.io.IOException;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteRippleListener rippleListener;

    DeleteConfirmListener(DeleteRippleListener deleteRippleListener) {
        rippleListener = deleteRippleListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The URI comes from the pager's current item at click time, but the removal at the end
        // uses currentPosition, which was saved when the dialog opened.
        rippleListener.galleryPreview.uri = rippleListener.galleryPreview.imageUris.get(rippleListener.galleryPreview.viewPager.getCurrentItem());
        rippleListener.galleryPreview.filePath = rippleListener.galleryPreview.uri.getPath();
        // The URI path is treated as a local file path.
        File file = new File(rippleListener.galleryPreview.uri.getPath());
        file.delete();
        rippleListener.galleryPreview.scanMedia();
        // If the first delete left the file in place, it retries through the canonical path, which
        // resolves symbolic links, and then through the app's private file store by file name.
        if(file.exists()){
            try {
                file.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if(file.exists()){
                rippleListener.galleryPreview.getApplicationContext().deleteFile(file.getName());
            }
        }
        // The page is removed even if every delete attempt failed.
        rippleListener.galleryPreview.pagerAdapter.removeItem(rippleListener.galleryPreview.currentPosition);

    }
}
