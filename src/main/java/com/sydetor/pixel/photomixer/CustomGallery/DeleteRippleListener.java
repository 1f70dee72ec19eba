/*
 * Opens a Yes/Cancel confirmation dialog when the delete ripple finishes. It passes itself to both
 * button listeners so they can reach the Gallery_preview activity.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.support.v7.app.AlertDialog;

import com.andexert.library.RippleView;

class DeleteRippleListener implements RippleView.OnRippleCompleteListener {

    final Gallery_preview galleryPreview;

    DeleteRippleListener(Gallery_preview gallery_preview) {
        galleryPreview = gallery_preview;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Saves the page index now, so DeleteConfirmListener removes the page that was visible
        // when the dialog opened.
        galleryPreview.currentPosition = galleryPreview.viewPager.getCurrentItem();

        new AlertDialog.Builder(galleryPreview)
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", new DeleteConfirmListener(this))
                .setNegativeButton("Cancel",new DeleteCancelListener(this))
                .show();
    }
}
