/*
 * Starts applying an effect when its ripple animation completes. It marks the feature view with
 * the "effect" tag, closes any seek-bar popup that is open and hides the rotate color view. It
 * then starts a worker thread that brings up the processing overlay, and schedules the activity's
 * handlerRunnable 35 ms later.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.andexert.library.RippleView;

class EffectRippleListener implements RippleView.OnRippleCompleteListener{
    final SydetorFeaturesActivity c;

    EffectRippleListener(SydetorFeaturesActivity c) {
        this.c = c;
    }


    @Override
    public void onComplete(RippleView rippleView) {
        // CropCompleteRunnable checks this tag before it shows the reset and save buttons.
        c.featureView.setTag("effect");

        if(c.seekThreePopup!=null && c.seekThreePopup.isShowing()){
            c.seekThreePopup.dismiss();
        }
        if(c.seekTwoPopup!=null && c.seekTwoPopup.isShowing()){
            c.seekTwoPopup.dismiss();
        }
        if(c.seekThreeMidPopup!=null && c.seekThreeMidPopup.isShowing()){
            c.seekThreeMidPopup.dismiss();
        }
        if(c.seekFourPopup!=null && c.seekFourPopup.isShowing()){
            c.seekFourPopup.dismiss();
        }
        if(c.seekOnePopup!=null && c.seekOnePopup.isShowing()){
            c.seekOnePopup.dismiss();
        }




        c.rotateColorView.setVisibility(View.INVISIBLE);


        if(c.overlayView.getVisibility()==View.VISIBLE){
            c.overlayView.setVisibility(View.VISIBLE);

            c.featureView.setEnabled(true);
        }



        // The thread only posts ShowProcessingRunnable back to the UI thread, through
        // EffectThreadRunnable.
        Thread effectThread=new Thread(new EffectThreadRunnable(this));

        effectThread.start();


        c.handler.postDelayed(c.handlerRunnable,35);
    }
}
