/*
 * Opens a flower-wheel color picker dialog whenever its view is clicked. The dialog has no alpha
 * slider and starts at white. The listener passes itself to both button handlers, so the OK
 * handler can reach the features activity through it.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.sydetor.pixel.photomixer.R;

class ColorPickClickListener implements View.OnClickListener{
    final SydetorFeaturesActivity c;

    ColorPickClickListener(SydetorFeaturesActivity c) {
        this.c = c;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialogBuilder
                .with(c)
                .setTitle("Select Color")
                .showAlphaSlider(false)
                .initialColor(c.getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton("ok", new ColorOkListener(this))
                .setNegativeButton("Cancel", new ColorCancelListener(this))
                .build()
                .show();
    }
}
