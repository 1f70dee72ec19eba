/*
 * Owns the single Camera that the camera activity previews through. startPreview opens the camera
 * at an index via activity.cameraFeatureChecker, enables continuous-picture focus when it is
 * offered, records orientation and rotation, and hands the camera to activity.gpuImage.
 * releaseCamera clears the preview callback and releases the camera. switchCamera releases before
 * opening the next index, and reopenCamera returns to the last index used after stopCamera. The
 * public camera field is null whenever nothing is open, and other listeners read it.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.hardware.Camera;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.CameraInfoHolder;
import com.sydetor.pixel.photomixer.R;

public class CameraController {

    /**
     * Index of the camera last opened; it starts at 0 and only switchCamera moves it.
     */
    private int cameraIndex;
    public Camera camera;
    public int cameraOrientation;
    final SydetorCameraActivity activity;

    public CameraController(SydetorCameraActivity activity) {
        this.activity = activity;
        this.cameraIndex = 0;
    }

    public void reopenCamera() {
        startPreview(cameraIndex);
    }

    public void stopCamera() {
        releaseCamera();
    }

    public void switchCamera() {
        releaseCamera();

        // Cycles through the indices, so with two cameras 0 becomes 1 and 1 becomes 0. A count of
        // zero would make % throw ArithmeticException.
        cameraIndex = (cameraIndex + 1) % activity.cameraFeatureChecker.getCameraCount();

        startPreview(cameraIndex);

        // Returning to index 0 shows the flash icon and resets flash to auto; other indices hide
        // the icon and leave flashMode as it was.
        if(cameraIndex == 0) {
            activity.flashIcon.setVisibility(View.VISIBLE);
            activity.flashModeIndex = 0;
            activity.flashIcon.setImageResource(R.drawable.flash_auto);
            activity.flashMode = Camera.Parameters.FLASH_MODE_AUTO;
        }
        else
            activity.flashIcon.setVisibility(View.INVISIBLE);
    }

    private void startPreview(int cameraIndex) {
        // openCamera returns null when the open fails, and the preview is then not started.
        camera = openCamera(cameraIndex);
        if(camera == null)
            return;

        Camera.Parameters cameraParameters = camera.getParameters();

        // The mode is set only when listed, since setParameters throws on an unsupported value.
        if(cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        camera.setParameters(cameraParameters);

        cameraOrientation = activity.cameraFeatureChecker.getCameraOrientation(activity, cameraIndex);
        activity.rotation = activity.cameraFeatureChecker.getRotation(activity, cameraIndex);

        CameraInfoHolder cameraInfo = new CameraInfoHolder();

        activity.cameraFeatureChecker.readCameraInfo(cameraIndex, cameraInfo);

        activity.gpuImage.setUpCamera(camera, cameraOrientation,
                cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, false);
    }

    private Camera openCamera(int cameraIndex) {
        Camera camera = null;

        if(camera == null) {
            try {
                camera = activity.cameraFeatureChecker.open(cameraIndex);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }

        return camera;
    }

    private void releaseCamera() {
        if(camera == null)
            return;
        camera.setPreviewCallback(null);
        camera.release();
        // Nulling the field makes a second release do nothing and tells readers such as the
        // exposure listener that no camera is open.
        camera = null;
    }
}
