/*
 * Camera auto-focus callback that keeps a reference to the camera activity but ignores the focus
 * result.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback
{
    final SydetorCameraActivity activity;

    AutoFocusListener(SydetorCameraActivity act){activity = act;}

    @Override
    public void onAutoFocus(boolean b, Camera camera) {}
}
