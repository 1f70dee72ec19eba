/*
 * A media scanner completion callback that keeps a reference to its Gallery_preview;
 * onScanCompleted takes no action when a scan finishes.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final Gallery_preview galleryPreview;

    MediaScanListener(Gallery_preview gallery_preview) {
        galleryPreview = gallery_preview;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
