/*
 * Toggles HDR on each tap. It flips the panel's hdrEnabled flag, colors the HDR label as active or
 * back to the default gray, and passes the new flag to the activity.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Color;
import android.view.View;

import com.andexert.library.RippleView;
import com.andexert.library.RippleView.OnRippleCompleteListener;
import com.sydetor.pixel.photomixer.R;

class HdrToggleListener implements OnRippleCompleteListener {
    final CameraDownPanelFragment panel;


    HdrToggleListener(CameraDownPanelFragment panel) {
        this.panel = panel;
    }

    public void onComplete(RippleView rippleView) {
        if (this.panel.cameraActivity.guideImage != null) {
            this.panel.cameraActivity.guideImage.setVisibility(View.INVISIBLE);
            this.panel.cameraActivity.guideImage.setImageBitmap(null);
        }
        // The flag is flipped before the activity call so the activity receives the new state;
        // starting from false, the first tap sends true and the second sends false.
        if (!panel.hdrEnabled) {
            panel.hdrEnabled = true;
            // The active color comes from resources, while the inactive color is the same gray
            // literal used in onCreateView.
            panel.hdrLabel.setTextColor(panel.getResources().getColor(R.color.grid_hover_color));
            panel.cameraActivity.setHdrEnabled(panel.hdrEnabled);

        } else  if (panel.hdrEnabled) {
            panel.hdrEnabled = false;
            panel.hdrLabel.setTextColor(Color.parseColor("#838383"));
            panel.cameraActivity.setHdrEnabled(panel.hdrEnabled);

        }
    }

}
