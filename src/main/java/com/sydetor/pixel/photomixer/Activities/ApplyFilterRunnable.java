/*
 * Runnable that reloads the working image into the feature view and renders it through the
 * activity's GPU image. It uses a two-input filter built from the given class, intensity and
 * current alpha, then shows the filtered bitmap. Afterwards it re-enables the feature view and
 * hides the overlay, processing text and loader.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class ApplyFilterRunnable implements Runnable {

    final SydetorFeaturesActivity activity;
    final Class filterClass;
    final int intensity;

    ApplyFilterRunnable(SydetorFeaturesActivity act, Class filter_class, int amount){
        activity = act;
        filterClass = filter_class;
        intensity = amount;
    }

    public void run(){
        activity.featureView.setImageURI(activity.workingImageUri);
        // The cast assumes the drawable set from the URI is a BitmapDrawable.
        activity.gpuImage.setImage(((BitmapDrawable)activity.featureView.getDrawable()).getBitmap());
        activity.gpuImage.requestRender();
        activity.gpuFilter = activity.buildTwoInputFilter(filterClass, intensity, activity.alpha);
        // The filter has to be set before getBitmapWithFilterApplied, which renders with it.
        activity.gpuImage.setFilter(activity.gpuFilter);
        activity.resultBitmap = activity.gpuImage.getBitmapWithFilterApplied();
        activity.featureView.setImageBitmap(activity.resultBitmap);
        activity.featureView.setEnabled(true);
        activity.overlayView.setVisibility(View.INVISIBLE);
        activity.processingText.setVisibility(View.INVISIBLE);
        activity.transparentLoader.setVisibility(View.INVISIBLE);
    }
}
