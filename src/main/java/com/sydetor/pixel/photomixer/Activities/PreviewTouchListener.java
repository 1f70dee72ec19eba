/*
 * Touch listener for the compare thumbnail in the preview popup. While a finger moves on it, the
 * left preview is hidden and the center view shows the output image if the overlay is visible,
 * otherwise the working image. Lifting the finger restores the left preview.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {

    final PreviewPopupClickListener owner;

    PreviewTouchListener(PreviewPopupClickListener popupListener){
        owner = popupListener;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                owner.activity.shareThumbCenter.setVisibility(View.INVISIBLE);
                owner.activity.shareThumbLeft.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                if (owner.activity.overlayVisible) {
                    owner.activity.shareThumbLeft.setVisibility(View.INVISIBLE);
                    // The image URI is reloaded on every move event.
                    owner.activity.shareThumbCenter.setImageURI(owner.activity.outputImageUri);
                    owner.activity.shareThumbCenter.setVisibility(View.VISIBLE);
                }
                else {
                    owner.activity.shareThumbLeft.setVisibility(View.INVISIBLE);
                    owner.activity.shareThumbCenter.setImageURI(owner.activity.workingImageUri);
                    owner.activity.shareThumbCenter.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, including down, so move and up events keep
        // arriving.
        return true;
    }
}
