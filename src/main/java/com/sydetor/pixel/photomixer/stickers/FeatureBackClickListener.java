package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

/**
 * The text panel's colour button: opens the activity's colour picker for the selected text.
 */
class FeatureBackClickListener implements View.OnClickListener {
    final AddTextFragment       owner;

    FeatureBackClickListener(AddTextFragment owner) {
        this.owner      = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showColorPicker();
    }
}
