/*
 * Orders Camera.Size values by pixel area, smallest first; arguments that are not Camera.Size
 * throw ClassCastException.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.hardware.Camera;

import java.util.Comparator;

class CameraSizeComparator implements Comparator {
    final SydetorCameraActivity activity;

    CameraSizeComparator(SydetorCameraActivity sydetorCameraActivity) {
        activity = sydetorCameraActivity;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareArea((Camera.Size) obj, (Camera.Size) obj2);
    }

    public int compareArea(Camera.Size size, Camera.Size size2) {
        int i = size.width * size.height;
        int i2 = size2.width * size2.height;
        if (i < i2) {
            return -1;
        }
        // Equal areas tie at 0, so 640x480 and 480x640 compare equal.
        return i > i2 ? 1 : 0;
    }
}
