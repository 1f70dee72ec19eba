/*
 * Supplies a vertical list widget with one text row per category name. A new row is inflated on
 * each request, and each row is given the bundled font.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

/**
 * Adapter class to display different main categories in a vertical list
 */

public class VerticalCategoryAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    public TextView categoryName;
    Typeface typeface;
    String[] names;

    public VerticalCategoryAdapter(String[] categoryNames, Context context) {
        this.names = categoryNames;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, and getItemId returns 0. The label text is only held in
        // names.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Ignores the recycled view argument and inflates a new row each time with a null parent.
        // The font is also reloaded on every call.
        view = inflater.inflate(R.layout.each_vertical_category_list, null);
        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/oswald_light.ttf");
        // categoryName is reassigned on each call, so it holds the label of the row created last.
        categoryName = (TextView) view.findViewById(R.id.category_name_tv);
        categoryName.setText(names[i]);
        categoryName.setTypeface(typeface);
        categoryName.invalidate();
        return view;
    }

    public void releaseContext() {
        context = null;
    }
}
