/*
 * A plain mutable holder that the caller allocates and passes in to be filled.
 */
package com.sydetor.pixel.photomixer.JavaClass;

/**
 * The facing of a camera, copied out of Camera.CameraInfo by CameraFeatureChecker.readCameraInfo.
 */
public class CameraInfoHolder {
    public int facing;
}
