/*
 * When the animation ends, it removes both the given label and the activity's timerBackground from
 * the layout; start and repeat do nothing.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class FadeOutAnimationListener implements Animation.AnimationListener {
    private final TextView label;
    private final SydetorCameraActivity activity;

    FadeOutAnimationListener(SydetorCameraActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so neither view keeps its space in the layout.
        label.setVisibility(View.GONE);
        activity.timerBackground.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
