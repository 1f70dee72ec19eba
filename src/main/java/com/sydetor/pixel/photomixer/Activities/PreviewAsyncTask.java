/*
 * Runs the dashboard's blur on a background thread, then swaps the original image for the blurred
 * bitmap on the UI thread. doInBackground delegates to loadPreview. Both onPostExecute and
 * onCancelled lead to showPreview, but the cancel path does so only after blurring has begun.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.AsyncTask;
import android.view.View;

class PreviewAsyncTask extends AsyncTask {
	final SydetorDashboardActivity activity;
	/**
	 * Set just before the blur runs. handleCancelled reads it to decide whether blurBitmap holds a
	 * result.
	 */
	Boolean started = false;
	
	PreviewAsyncTask(SydetorDashboardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return this.loadPreview();
	}

	@Override
	protected void onCancelled(Object result) {
		this.handleCancelled((Integer)result);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.handlePostExecute((Integer)result);
	}

	protected Integer loadPreview(Float... values) {
		// A task cancelled before this point skips the blur but still returns 1.
		if(!this.isCancelled()) {
			this.started = true;
			activity.applyBlur(activity.inputAllocation, activity.outputAllocation, activity.blurBitmap);
		}
		return 1;
	}

	void showPreview(Integer result) {
		// loadPreview returns 1, so this path shows the blur. Only a -1 result would keep the
		// original image visible.
		if(result.intValue() != -1) {
			activity.originalImage.setVisibility(View.INVISIBLE);
			activity.blurImage.setVisibility(View.VISIBLE);
			activity.blurImage.setImageBitmap(activity.blurBitmap);
			activity.blurImage.invalidate();
		}
	}		
	
	protected void handlePostExecute(Integer result) {
		this.showPreview(result);
	}

	// Shows the preview on cancel only if the blur work had already started
	protected void handleCancelled(Integer result) {
		if(this.started) {
			this.showPreview(result);
		}
	}
}
