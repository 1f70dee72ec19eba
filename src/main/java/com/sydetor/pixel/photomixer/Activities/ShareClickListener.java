/*
 * Click handler that saves the edited image, stops the sensor listener, opens the share activity
 * with the saved URI and finishes the features activity. It then displays an interstitial ad,
 * shows the activity's other interstitial if it has loaded, and loads a new request into it.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.InterstitialAd;

class ShareClickListener implements View.OnClickListener{

    final SydetorFeaturesActivity activity;

    ShareClickListener(SydetorFeaturesActivity act) {
        activity = act;
    }

    public void onClick(View v) {
        activity.discardPopup.dismiss();
        Uri savelocation = activity.saveEditedImage();
        activity.sensorManager.unregisterListener(activity.sensorListener);
        Intent intent = new Intent(activity, SydetorShareActivity.class);
        activity.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The share activity must read this exact key string to get the saved location.
        intent.putExtra("picture saved loacation", savelocation.toString());
        activity.startActivity(intent);
        Toast.makeText(activity, "Saved to gallery", Toast.LENGTH_SHORT).show();
        // finish only schedules the activity's end, so the ad code below still runs.
        activity.finish();

        InterstitialAd.display(activity);

        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }

        // Request for Ads
        activity.adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        // Load ads into Interstitial Ads
        activity.interstitialAd.loadAd(activity.adRequest);

    }
}
