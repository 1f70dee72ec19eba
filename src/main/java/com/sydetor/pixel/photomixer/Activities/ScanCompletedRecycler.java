/*
 * Once the media scanner reports the saved file, recycles the camera activity's snapshot and
 * cached bitmaps, after which neither may be drawn or read. The scanned path and URI are not used.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedRecycler implements MediaScannerConnection.OnScanCompletedListener {

    final PictureSaveListener owner;
    ScanCompletedRecycler(PictureSaveListener pictureSaveListener) {
        owner = pictureSaveListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri)
    {
        owner.activity.cameraActivity.snapshotBitmap.recycle();
        owner.activity.cameraActivity.cachedBitmap.recycle();
    }
}
