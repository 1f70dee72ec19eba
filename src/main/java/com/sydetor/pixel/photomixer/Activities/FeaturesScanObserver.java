/*
 * Completion callback for a media scanner scan. onScanCompleted has an empty body, so the scanned
 * path and URI are ignored.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

class FeaturesScanObserver implements MediaScannerConnection.OnScanCompletedListener {
    final SydetorFeaturesActivity c;

    FeaturesScanObserver(SydetorFeaturesActivity c) {
        this.c = c;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
