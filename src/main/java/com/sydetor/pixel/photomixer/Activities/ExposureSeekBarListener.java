/*
 * Maps the exposure seek bar onto the open camera's exposure compensation, storing both the
 * fraction and the applied step on the activity.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.hardware.Camera;
import android.widget.SeekBar;

class ExposureSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorCameraActivity activity;

    ExposureSeekBarListener(SydetorCameraActivity sydetorCameraActivity) {
        activity = sydetorCameraActivity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress 100 is the midpoint: 150 gives 0.5 and 0 gives -1.0. The fraction is stored
        // even when no camera is open.
        activity.exposureFraction = (i - 100) / 100.0F;
        if(activity.cameraController.camera == null)
            return;
        Camera.Parameters parameters = activity.cameraController.camera.getParameters();
        // The fraction scales the maximum step and the cast truncates toward zero; with a maximum
        // of 12, 0.5 gives 6 and -1.0 gives -12.
        activity.exposureCompensation = (int) (activity.exposureFraction * ((float) parameters.getMaxExposureCompensation()));
        parameters.setExposureCompensation(activity.exposureCompensation);
        activity.cameraController.camera.setParameters(parameters);
    }
}
