/*
 * Handles the grid button's tap by hiding and clearing the guide image and unregistering the
 * activity's sensor listener; it changes no other state.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.andexert.library.RippleView;
import com.andexert.library.RippleView.OnRippleCompleteListener;

class SensorStopListener implements OnRippleCompleteListener {
    final CameraDownPanelFragment panel;

    SensorStopListener(CameraDownPanelFragment panel) {
        this.panel = panel;
    }

    public void onComplete(RippleView rippleView) {
        if (this.panel.cameraActivity.guideImage != null) {
            this.panel.cameraActivity.guideImage.setVisibility(View.INVISIBLE);
            this.panel.cameraActivity.guideImage.setImageBitmap(null);
        }
        // The sensor stays unregistered until other code registers it again.
        this.panel.cameraActivity.sensorManager.unregisterListener(this.panel.cameraActivity.sensorListener);
    }
}
