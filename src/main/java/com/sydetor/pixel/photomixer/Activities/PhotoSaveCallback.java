/*
 * Handles the JPEG bytes from a camera capture for SydetorCameraActivity. It writes the raw bytes
 * to a new file, decodes them into a mutable bitmap, and rotates and crops it to the preview's
 * aspect. It then restarts the preview and passes the cropped bitmap to gpuImage.saveToPictures,
 * with PictureSaveListener taking over. Each capture overwrites the activity's lastPhotoPath,
 * cachedBitmap and snapshotBitmap.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.tedpicker.util.BitmapRotator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class PhotoSaveCallback implements Camera.PictureCallback {
    final SydetorCameraActivity cameraActivity;

    PhotoSaveCallback(final SydetorCameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File photoFile = cameraActivity.newPhotoFile();
        // Only the file name is kept, not its directory; it is reused as the name given to
        // saveToPictures.
        cameraActivity.lastPhotoPath = photoFile.getName();
        try {
            FileOutputStream stream = new FileOutputStream(photoFile);
            stream.write(data);
            stream.close();
        } catch (FileNotFoundException e) {
            Log.e("_!ASDF", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.e("_!ASDF", "Error accessing file: " + e.getMessage());
        }

        // Write failures are only logged; the steps below decode data from memory, so the capture
        // goes on even without the file.
        cameraActivity.cachedBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;

        cameraActivity.cachedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Rotation is by the activity's rotation value; with the extra turn below, a rotation of
        // 90 ends up turned 270 in total.
        cameraActivity.cachedBitmap = BitmapRotator.rotate(cameraActivity.cachedBitmap, cameraActivity.rotation);

        // On the front camera (the continuousShot flag, see FlashButtonClickListener) with a
        // quarter-turn rotation, the image is turned a further 180 degrees on top of rotation.
        if (cameraActivity.continuousShot &&
                (cameraActivity.rotation == 90 || cameraActivity.rotation == 270))

            cameraActivity.cachedBitmap = BitmapRotator.rotate(cameraActivity.cachedBitmap, 180);

        float ratio = cameraActivity.previewHeight / cameraActivity.previewWidth;

        // The crop keeps the full width and sets the height to ratio times width; a
        // 1080-pixel-wide bitmap with a ratio of 1.5 gives 1080 by 1620.
        cameraActivity.snapshotBitmap = cameraActivity.cropCenter(cameraActivity.cachedBitmap,
                cameraActivity.cachedBitmap.getWidth(), (int) (ratio * cameraActivity.cachedBitmap.getWidth()));

        GLSurfaceView cameraView = (GLSurfaceView) cameraActivity.findViewById(R.id.cameraView);
        cameraView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Android's camera stops its preview after taking a picture, so it is restarted here.
        camera.startPreview();

        cameraActivity.gpuImage.saveToPictures(cameraActivity.snapshotBitmap,
                "Pixel Effect Photo Mixer", cameraActivity.lastPhotoPath,
                new PictureSaveListener(this, photoFile, cameraView));
    }
}
