/*
 * Shows an interstitial ad when the preview screen's ripple animation finishes, then starts
 * loading the next ad. It reads and writes the interstitialAd and adRequest fields of
 * Gallery_preview, so the activity must create interstitialAd before this listener fires.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import com.andexert.library.RippleView;
import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.InterstitialAd;

class AdRippleListener implements RippleView.OnRippleCompleteListener {

    final Gallery_preview galleryPreview;

    AdRippleListener(Gallery_preview gallery_preview) {
        galleryPreview = gallery_preview;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        InterstitialAd.display(galleryPreview);
        if (galleryPreview.interstitialAd.isLoaded()) {
            galleryPreview.interstitialAd.show();
        }

        // A fresh request is built and loaded after each display, so the next ripple has a loaded
        // ad to show.
        galleryPreview.adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        galleryPreview.interstitialAd.loadAd(galleryPreview.adRequest);
    }
}
