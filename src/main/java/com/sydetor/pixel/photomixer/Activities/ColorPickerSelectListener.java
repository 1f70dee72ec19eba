/*
 * Color picker callback that applies the picked color to the text entity selected in the activity.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.sydetor.pixel.photomixer.JavaClass.entity.EditSession;

class ColorPickerSelectListener implements ColorPickerClickListener {
    final SydetorFeaturesActivity activity;

    ColorPickerSelectListener(SydetorFeaturesActivity act) {activity = act;}

    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors){
        EditSession editSession = activity.getSelectedTextEntity();
        // With no text entity selected the pick is dropped.
        if (editSession != null) {
            // The color goes to the scale info's setOrder; refreshing the session and invalidating
            // the text view redraws it.
            editSession.getTransform().getScaleInfo().setOrder(selectedColor);
            editSession.refresh();
            activity.textMotionView.invalidate();
        }
    }
}
