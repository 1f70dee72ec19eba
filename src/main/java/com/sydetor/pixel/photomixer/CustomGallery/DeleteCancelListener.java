/*
 * Handles the Cancel button of the delete confirmation dialog; onClick does nothing, so the dialog
 * closes and the image is kept.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final DeleteRippleListener rippleListener;

    DeleteCancelListener(DeleteRippleListener deleteRippleListener) {
        rippleListener = deleteRippleListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
