/*
 * Lets the user compare by holding a finger on a view. While the finger moves, featureView is
 * hidden and compareView shows an image loaded from a URI. On release, compareView is cleared and
 * featureView is shown again.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.MotionEvent;
import android.view.View;

class PressToCompareListener implements View.OnTouchListener
{
    final SydetorFeaturesActivity activity;

    PressToCompareListener(SydetorFeaturesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch (View view, MotionEvent motionEvent)
    {
        // Only move and release are handled, so the swap starts with the first move after
        // touch-down, and the URI is reloaded on every move event.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // While the overlay is showing, the comparison image is outputImageUri; otherwise
                // it is the unedited workingImageUri.
                if (activity.overlayVisible) {
                    activity.featureView.setVisibility(View.INVISIBLE);
                    activity.compareView.setImageURI(activity.outputImageUri);
                    activity.compareView.setVisibility(View.VISIBLE);
                }
                else {
                    activity.featureView.setVisibility(View.INVISIBLE);
                    activity.compareView.setImageURI(activity.workingImageUri);
                    activity.compareView.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.compareView.setImageBitmap(null);
                activity.compareView.setVisibility(View.INVISIBLE);
                activity.featureView.setVisibility(View.VISIBLE);
                break;
        }
        // Returning true consumes every event, including touch-down, so this listener keeps
        // receiving the later move and release events.
        return true;
    }
}
