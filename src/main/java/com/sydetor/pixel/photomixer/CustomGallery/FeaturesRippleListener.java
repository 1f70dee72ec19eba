/*
 * Opens SydetorFeaturesActivity for the image on the current preview page when the features ripple
 * finishes. The image URI is passed as a string extra named selected_image_location and is also
 * stored in the uri field of Gallery_preview.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.Intent;

import com.andexert.library.RippleView;
import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;

class FeaturesRippleListener implements RippleView.OnRippleCompleteListener {

    final Gallery_preview galleryPreview;

    FeaturesRippleListener(Gallery_preview gallery_preview) {
        galleryPreview = gallery_preview;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        Intent intent = new Intent(galleryPreview,SydetorFeaturesActivity.class);
        galleryPreview.uri = galleryPreview.imageUris.get(galleryPreview.viewPager.getCurrentItem());
        intent.putExtra("selected_image_location",galleryPreview.uri.toString());
        galleryPreview.startActivity(intent);
    }
}
