/*
 * Reacts to GPUImage finishing a picture save by registering the output file with the media
 * scanner and putting the GL view back into continuous rendering; unless continuous capture is on,
 * it also dismisses the camera screen's progress dialog, unregisters its sensor listener and opens
 * the features screen with the file's URI.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class PictureSaveListener implements GPUImage.OnPictureSavedListener
{
    final PhotoSaveCallback activity;

    final File outputFile;

    final GLSurfaceView glView;

    PictureSaveListener(PhotoSaveCallback callback, File file, GLSurfaceView view)
    {
        this.activity = callback;
        this.outputFile = file;
        this.glView = view;
    }

    @Override
    public void onPictureSaved(Uri uri)
    {
        MediaScannerConnection.scanFile(this.activity.cameraActivity,
                new String[] {this.outputFile.toString()}, null,
                new ScanCompletedRecycler(this));
        // Mode 1 is GLSurfaceView.RENDERMODE_CONTINUOUSLY, so the preview keeps redrawing after
        // the save.
        this.glView.setRenderMode(1);
        // During continuous capture the camera screen stays active, so only the scan and the
        // render mode change happen.
        if (!this.activity.cameraActivity.continuousCaptureOn)
        {
            Uri savedUri = Uri.fromFile(this.outputFile);
            SydetorDashboardActivity.instanceCount = 1;
            // These checks skip a dialog that was never created or is already closed.
            if (this.activity.cameraActivity.progressDialog != null &&
                    this.activity.cameraActivity.progressDialog.isShowing())
            {
                this.activity.cameraActivity.progressDialog.dismiss();
            }

            this.activity.cameraActivity.sensorManager.unregisterListener(this.activity.cameraActivity.sensorListener);
            Intent intent = new Intent(this.activity.cameraActivity, SydetorFeaturesActivity.class);
            // The extra key is used exactly as written, so the reading side must use the same
            // spelling.
            intent.putExtra("picture saved loacation", savedUri.toString());
            this.activity.cameraActivity.startActivity(intent);
        }
    }
}
