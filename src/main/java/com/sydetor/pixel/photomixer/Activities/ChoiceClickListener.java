/*
 * Click handler bound to one sticker panel index; it clears the activity's sticker panel before
 * showing the panel for that index.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {

    final SydetorFeaturesActivity activity;
    final int index;

    ChoiceClickListener(SydetorFeaturesActivity act, int selectedIndex) {
        activity = act;
        index = selectedIndex;
    }

    public void onClick(View v){
        activity.clearStickerPanel();
        activity.showStickerPanel(index);
    }
}
