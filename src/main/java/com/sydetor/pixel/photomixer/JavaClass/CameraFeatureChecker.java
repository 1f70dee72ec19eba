/*
 * Each query calls the static android.hardware.Camera API again, so nothing is cached between
 * calls. The two rotation methods combine a camera's mounting angle with the display's current
 * rotation, and open hands the camera back for the caller to release.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Thin wrapper over android.hardware.Camera: counts the cameras, tells front from back, works out
 * the preview and picture rotation for the current display rotation, and opens a camera.
 */
public class CameraFeatureChecker {
    final Context context;

    public CameraFeatureChecker(Context context) {
        this.context = context;
    }

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public boolean hasFrontCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Walks cameras 0 to count - 1 with one reused CameraInfo and stops at the first camera with
     * the wanted facing; with no cameras the loop never runs and the result is false.
     */
    private boolean hasCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing)
                return true;
        }
        return false;
    }

    /**
     * Degrees the preview must turn to appear upright on the display. Mirroring of a front camera
     * is not folded in here: the caller passes it on separately as a flip.
     */
    public int getCameraOrientation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees(activity);
        // Front camera: the display angle is added. Worked: mounted at 270 with display rotation
        // 90 gives (270 + 90) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            return (info.orientation + degrees) % 360;
        // Adding 360 keeps the result non-negative, because Java's % keeps the sign of a negative
        // difference. Worked: back camera at 90 on display rotation 270 gives (90 - 270 + 360) %
        // 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Degrees the JPEG must turn to appear upright, for Camera.Parameters.setRotation. It follows
     * the device's angle, 360 less the display rotation: a back camera mounted at 90 gives 90 on a
     * display in its natural rotation and 0 at display rotation 90. For a front camera the turn is
     * given the other way round (a front camera mounted at 270 gives 90 on a display in its
     * natural rotation): PhotoSaveCallback turns its quarter turns a further 180.
     */
    public int getRotation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees(activity);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            return (720 - info.orientation - degrees) % 360;
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * ROTATION_0 and any unlisted value fall to the default of 0.
     */
    private int getDisplayDegrees(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public void readCameraInfo(int cameraId, CameraInfoHolder cameraInfo) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        cameraInfo.facing = info.facing;
    }

    public Camera open(int cameraId) {
        // Camera.open throws a RuntimeException when the camera is in use or cannot be connected.
        return Camera.open(cameraId);
    }
}
