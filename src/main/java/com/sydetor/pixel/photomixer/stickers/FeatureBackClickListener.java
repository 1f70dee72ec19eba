package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

/**
 * Back button handler that delegates to the owning text fragment's activity.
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
