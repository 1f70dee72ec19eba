/*
 * Opens the custom gallery's FolderActivity for a result. It first hides and clears the guide
 * image and unregisters the activity's sensor listener, so sensor events stop while the camera
 * screen is covered.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.content.Intent;
import android.view.View;

import com.andexert.library.RippleView;
import com.andexert.library.RippleView.OnRippleCompleteListener;
import com.sydetor.pixel.photomixer.CustomGallery.FolderActivity;

class GalleryOpener implements OnRippleCompleteListener {
    final CameraDownPanelFragment panel;

    GalleryOpener(CameraDownPanelFragment panel) {
        this.panel = panel;
    }

    public void onComplete(RippleView rippleView) {
        if (this.panel.cameraActivity.guideImage != null) {
            this.panel.cameraActivity.guideImage.setVisibility(View.INVISIBLE);
            this.panel.cameraActivity.guideImage.setImageBitmap(null);
        }
        // Nothing in this listener registers the sensor listener again.
        this.panel.cameraActivity.sensorManager.unregisterListener(this.panel.cameraActivity.sensorListener);
        Intent i = new Intent(this.panel.getActivity(), FolderActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra is false for this camera entry point.
        i.putExtra("from_blend", false);
        // Because it is started from the fragment, the result is delivered to this fragment's
        // onActivityResult with request code 0.
        this.panel.startActivityForResult(i, 0);
    }
}
