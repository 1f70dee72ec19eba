/*
 * On click, asks the activity of an AddTextFragment to add a text entity, then updates the action
 * buttons.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

class ResetPanelListener implements View.OnClickListener
{
    final AddTextFragment owner;

    ResetPanelListener(AddTextFragment owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.activity.addTextEntity();

        // Of these four buttons, only apply is left visible.
        owner.activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.compareButton.setVisibility(View.INVISIBLE);
        owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);
    }
}
