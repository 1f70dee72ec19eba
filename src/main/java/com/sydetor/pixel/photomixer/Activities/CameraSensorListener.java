/*
 * Turns each accelerometer reading into one of four angles, stored in the static
 * SydetorFeaturesActivity.selectedCategoryIndex, so every reader sees the latest angle whichever
 * activity instance registered the listener.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Maps accelerometer x and y to the device angle 0, 90, 180 or 270 degrees, which the filter
 * panels read to choose the vertical or the horizontal category list.
 */
class CameraSensorListener implements SensorEventListener {
    final SydetorFeaturesActivity activity;

    CameraSensorListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the accelerometer, values[0] and values[1] are acceleration along the device's x and
        // y axes in m/s²; held upright, y is near gravity (about 9.8) and x near 0, giving angle
        // 0.
        float x = event.values[0];
        // Worked: x = -8, y = 2 fails the first test and passes the second, giving 90.
        float y = event.values[1];

        // Readings within the diagonals or the dead zone keep the previous angle.
        if ((x <  5) && (x > -5) && (y >  5)) SydetorFeaturesActivity.selectedCategoryIndex = 0;
        else if ((x < -5) && (y <  5) && (y > -5)) SydetorFeaturesActivity.selectedCategoryIndex = 90;
        else if ((x <  5) && (x > -5) && (y < -5)) SydetorFeaturesActivity.selectedCategoryIndex = 180;
        else if ((x >  5) && (y <  5) && (y > -5)) SydetorFeaturesActivity.selectedCategoryIndex = 270;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
