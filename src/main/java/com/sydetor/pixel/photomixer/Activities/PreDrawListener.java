/*
 * Records the camera preview size once the view has been laid out. On the first pre-draw pass it
 * unregisters itself, so it runs only once, and copies the view's width and height into the camera
 * activity.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final SydetorCameraActivity owner;

	PreDrawListener(SydetorCameraActivity activity) {
		this.owner = activity;
	}

	@Override
	public boolean onPreDraw() {
		this.owner.gpuCameraView.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		this.owner.previewWidth = this.owner.gpuCameraView.getWidth();
		this.owner.previewHeight = this.owner.gpuCameraView.getHeight();
		// Returning true lets the pending frame draw.
		return true;
	}
}
