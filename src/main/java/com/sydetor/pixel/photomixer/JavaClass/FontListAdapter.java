/*
 * Uses ArrayAdapter's default row, whose root is a single TextView, and changes only its typeface;
 * the FontManager is asked again every time a row is bound.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.util.FontManager;

import java.util.List;

/**
 * The font picker's rows: each font name written in its own typeface, in the order of the list.
 */
public class FontListAdapter extends ArrayAdapter<String> {
    private final FontManager fontManager;

    public FontListAdapter(Context context, List<String> fontNames, FontManager fontManager) {
        super(context, android.R.layout.simple_list_item_1, fontNames);
        this.fontManager = fontManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1 inflates a bare TextView; a recycled
        // convertView already is one, and its typeface is set again here.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setTypeface(fontManager.getTypeface(getItem(position)));
        return row;
    }
}
