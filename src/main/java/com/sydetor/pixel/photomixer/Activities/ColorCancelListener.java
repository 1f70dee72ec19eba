/*
 * Handles the color picker's Cancel button. Its click does nothing, so cancelling leaves the
 * lighting and the picker background unchanged.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.DialogInterface;

class ColorCancelListener implements DialogInterface.OnClickListener{
    final ColorPickClickListener cb;

    ColorCancelListener(ColorPickClickListener cb) {
        this.cb = cb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
