/*
 * Maps each sensor event to an orientation of 0, 90, 180 or 270 on the camera activity.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class OrientationSensorListener implements SensorEventListener {
    final SydetorCameraActivity activity;

    OrientationSensorListener(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];

        // One axis must exceed 5 in magnitude while the other stays strictly between -5 and 5; for
        // example x -9.6, y 0.4 gives 90, while x 6, y 6 fits no case and leaves orientation
        // unchanged.
        if ((x <  5) && (x > -5) && (y >  5)) activity.orientation = 0;
        else if ((x < -5) && (y <  5) && (y > -5)) activity.orientation = 90;
        else if ((x <  5) && (x > -5) && (y < -5)) activity.orientation = 180;
        else if ((x >  5) && (y <  5) && (y > -5)) activity.orientation = 270;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
