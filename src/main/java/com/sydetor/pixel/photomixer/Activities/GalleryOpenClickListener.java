/*
 * Opens the custom folder gallery from the dashboard and shows interstitial ads on the same tap.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.InterstitialAd;
import com.sydetor.pixel.photomixer.CustomGallery.FolderActivity;

class GalleryOpenClickListener implements View.OnClickListener
{
   final SydetorDashboardActivity owner;

   GalleryOpenClickListener(SydetorDashboardActivity activity)
   {
      this.owner = activity;
   }

   @Override
   public void onClick(View view)
   {
      Intent intent = new Intent(owner, FolderActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("from_blend", false);
      // The gallery's result returns to the dashboard with request code 0, and from_blend is false
      // on this path.
      owner.startActivityForResult(intent, 0);
		InterstitialAd.display(owner);
		// The preloaded interstitial is shown only if it has finished loading. A fresh request is
		// then issued so the next tap has one ready, with the emulator registered as a test
		// device.
		if(owner.longPressInterstitial.isLoaded()) {
			owner.longPressInterstitial.show();
		}			
		AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		owner.longPressInterstitial.loadAd(request);
   }
}
