/*
 * Completion callback for a media scanner scan. onScanCompleted has an empty body, so the scanned
 * path and URI are ignored.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

class FeaturesScanCallback implements MediaScannerConnection.OnScanCompletedListener{
    final SydetorFeaturesActivity c;

    FeaturesScanCallback(SydetorFeaturesActivity c) {
        this.c = c;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
