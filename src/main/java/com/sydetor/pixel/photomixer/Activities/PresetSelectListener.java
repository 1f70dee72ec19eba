/*
 * Dialog list listener that applies the chosen item's string to the selected text entity's scale
 * info as its label.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.DialogInterface;

import com.sydetor.pixel.photomixer.JavaClass.entity.EditSession;

import java.util.List;

class PresetSelectListener implements DialogInterface.OnClickListener {

    final SydetorFeaturesActivity activity;
    final List items;

    PresetSelectListener(SydetorFeaturesActivity act, List li) {
        activity = act;
        items = li;
    }

    public void onClick(DialogInterface dialog, int which){
        EditSession editSession = activity.getSelectedTextEntity();
        if (editSession != null) {
            // which is the tapped row index into items; each item must be a String or the cast
            // throws.
            editSession.getTransform().getScaleInfo().setLabel((String) items.get(which));
            editSession.refresh();
            activity.textMotionView.invalidate();
        }
    }
}
