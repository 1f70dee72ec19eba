/*
 * Hides a text view once an animation finishes. The start and repeat callbacks do nothing, so the
 * view stays shown for the whole run and leaves the layout only at the end.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class CameraAnimationListener implements Animation.AnimationListener{
    final SydetorCameraActivity c;
    final TextView t;

    CameraAnimationListener(SydetorCameraActivity c, TextView t) {
        this.c = c;
        this.t = t;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        t.setVisibility(View.GONE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
