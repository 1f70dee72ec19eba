// Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (flask colour picker library):
// hears the positive button with the chosen colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
