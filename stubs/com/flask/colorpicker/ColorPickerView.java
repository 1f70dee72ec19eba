// Stand-in for com.flask.colorpicker.ColorPickerView (flask colour picker library): instead of a colour
// wheel it shows a grid of colour swatches (density columns: light, pure and dark hues plus greys);
// tapping a swatch selects its colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private int selectedColor;
    private View selectedSwatch;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        setOrientation(VERTICAL);
        selectedColor = initialColor;
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        // A swatch grid replaces the library's colour wheel, so initialColor is selected only if
        // it exactly equals a swatch colour.
        float[][] rows = {{0.4f, 1f}, {1f, 1f}, {1f, 0.6f}};
        for (float[] sv : rows) {
            LinearLayout row = newRow();
            for (int i = 0; i < density; i++) {
                addSwatch(row, Color.HSVToColor(new float[]{360f * i / density, sv[0], sv[1]}));
            }
        }
        LinearLayout greys = newRow();
        for (int i = 0; i < density; i++) {
            int v = density > 1 ? 255 - 255 * i / (density - 1) : 255;
            addSwatch(greys, Color.rgb(v, v, v));
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(28)));
        return row;
    }

    private void addSwatch(LinearLayout row, final int color) {
        final View swatch = new View(getContext());
        swatch.setBackground(swatchDrawable(color, false));
        swatch.setTag(color);
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        lp.setMargins(dp(1), dp(1), dp(1), dp(1));
        row.addView(swatch, lp);
        if (color == selectedColor && selectedSwatch == null) {
            select(swatch);
        }
        swatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(swatch);
            }
        });
    }

    private void select(View swatch) {
        if (selectedSwatch != null) {
            selectedSwatch.setBackground(swatchDrawable((Integer) selectedSwatch.getTag(), false));
        }
        selectedSwatch = swatch;
        selectedColor = (Integer) swatch.getTag();
        swatch.setBackground(swatchDrawable(selectedColor, true));
    }

    private GradientDrawable swatchDrawable(int color, boolean selected) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        if (selected) {
            d.setStroke(dp(3), Color.DKGRAY);
        } else {
            d.setStroke(dp(1), Color.LTGRAY);
        }
        return d;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
