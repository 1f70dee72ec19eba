/*
 * When a folder cell is tapped, opens Custom_GalleryActivity for that folder and then shows an
 * interstitial ad. The extras carry the activity's fromBlend flag, the constant 1 under
 * custom_gallery_intent, and the folder name taken from folderNames at the tapped position.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.InterstitialAd;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final FolderActivity activity;

    FolderItemClickListener(FolderActivity folderActivity) {
        activity = folderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, Custom_GalleryActivity.class);
        intent.putExtra("from_blend",activity.fromBlend);
        intent.putExtra("custom_gallery_intent",1);
        intent.putExtra("folder_name",activity.folderNames.get(position));
        activity.startActivity(intent);

        InterstitialAd.display(activity);
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }

        // A new request is built and loaded on every tap, so a later tap has an ad to show.
        activity.adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        activity.interstitialAd.loadAd(activity.adRequest);
    }
}
