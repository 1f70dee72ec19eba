/*
 * Adds no behaviour to ImageView; its only constructor takes an AttributeSet, the form that layout
 * inflation uses.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail image of the sparkle, shape and sticker list rows (inflated from their layouts).
 */
public class List_ImageView_Feature extends ImageView {
    public List_ImageView_Feature(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
