/*
 * Applies the color picked in the picker dialog. It reaches the features activity through the
 * click listener that built the dialog, relights the selected item and tints the picker's
 * background to match.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.sydetor.pixel.photomixer.R;

class ColorOkListener implements ColorPickerClickListener{

    final ColorPickClickListener cb;

    ColorOkListener(ColorPickClickListener cb) {
        this.cb = cb;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // Uses the activity's selectedIndex at the moment OK is pressed. The allColors array is
        // not read.
        cb.c.applyLighting(cb.c.selectedIndex, selectedColor);
        Drawable d = cb.c.tintDrawable(cb.c.getBaseContext(), R.drawable.pixel_color_bg, selectedColor);
        cb.c.pickerView.setBackground(d);


    }
}
