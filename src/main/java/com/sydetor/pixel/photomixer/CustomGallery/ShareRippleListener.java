/*
 * Opens the system share chooser for the image on the current preview page when the share ripple
 * finishes, storing the derived path and URI in Gallery_preview's filePath and fileUri fields.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.Intent;
import android.net.Uri;

import com.andexert.library.RippleView;

class ShareRippleListener implements RippleView.OnRippleCompleteListener {

    final Gallery_preview galleryPreview;

    ShareRippleListener(Gallery_preview gallery_preview) {
        galleryPreview = gallery_preview;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        galleryPreview.uri = galleryPreview.imageUris.get(galleryPreview.viewPager.getCurrentItem());
        galleryPreview.filePath = "file://"+galleryPreview.uri.toString();
        galleryPreview.fileUri = Uri.parse(galleryPreview.filePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The same MIME type, image/jpg, is declared for every shared image.
        shareIntent.setType("image/jpg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, galleryPreview.fileUri);
        galleryPreview.startActivity(Intent.createChooser(shareIntent, "Share"));
    }
}
