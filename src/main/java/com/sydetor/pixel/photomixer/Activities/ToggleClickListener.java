/*
 * Flips the split effect to the other side on each click: side 1 becomes 2 and side 2 becomes 1.
 * The current effect is applied again with the same split amount. Any other splitSide value makes
 * the click do nothing.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ToggleClickListener implements View.OnClickListener{
    final SydetorFeaturesActivity c;

    ToggleClickListener(SydetorFeaturesActivity c) {
        this.c = c;
    }


    @Override
    public void onClick(View view) {
        if(c.splitSide==1){
            c.applySplitEffect(c.currentEffectName,2,c.splitAmount);
            c.splitSide=2;
        }
        else if(c.splitSide==2){
            c.applySplitEffect(c.currentEffectName,1,c.splitAmount);
            c.splitSide=1;
        }
    }
}
