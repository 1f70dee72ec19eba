/*
 * Ends editing when the save ripple completes, in one of two ways chosen by finishOnBack. If
 * finishOnBack is set, it returns the working image URI, the selected image id and the delete tag
 * to the caller and finishes. Otherwise it saves the edited image, opens the share screen with the
 * saved location, shows interstitial ads and requests the next one. Both paths first close the
 * first seek popup if it is showing and unregister the sensor listener.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.InterstitialAd;

class SaveRippleListener implements RippleView.OnRippleCompleteListener {
    final SydetorFeaturesActivity c;

    SaveRippleListener(SydetorFeaturesActivity c) {
        this.c = c;
    }

    @Override
    public void onComplete(RippleView rippleView) {

        if(c.seekOnePopup!=null && c.seekOnePopup.isShowing()){
            c.seekOnePopup.dismiss();
        }
        if(c.finishOnBack){
            c.sensorManager.unregisterListener(c.sensorListener);

            Intent intent=new Intent();
            // workingImageUri must be non-null here, since toString is called on it.
            intent.putExtra("picture_edit",c.workingImageUri.toString());
            intent.putExtra("selected_img_id",c.selectedImageId);
            intent.putExtra("delete_tag",c.deleteTag);
            c.setResult(Activity.RESULT_CANCELED, intent);
            c.finish();
        }
        else{
            Uri savedPictureLoc=c.saveEditedImage();
            c.sensorManager.unregisterListener(c.sensorListener);

            Intent intent=new Intent(c,SydetorShareActivity.class);
            c.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The share screen has to read this exact key string, spaces included.
            intent.putExtra("picture saved loacation",savedPictureLoc.toString());
            c.startActivity(intent);
            InterstitialAd.display(c);
            // Show the ad if it's ready.
            if(c.interstitialAd.isLoaded()){
                c.interstitialAd.show();
            }

            c.adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

            c.interstitialAd.loadAd(c.adRequest);

            Toast.makeText(c,"Saved to gallery",Toast.LENGTH_SHORT).show();
        }


    }
}
