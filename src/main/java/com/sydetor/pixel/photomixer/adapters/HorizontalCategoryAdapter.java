/*
 * Supplies a list widget with one text row per category name. Each row is inflated fresh from a
 * layout and given the bundled font.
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
 * Adapter to display different main categories useful to edit picture.
 */

public class HorizontalCategoryAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    public TextView categoryName;
    String[] names;
    Typeface typeface;

    public HorizontalCategoryAdapter(String[] categoryNames, Context mContext) {
        this.names = categoryNames;
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    /**
     * Returns null for every position, and getItemId returns 0. The label text is only held in
     * names.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Ignores the recycled view argument and inflates a new row on each call, with a null
        // parent. The font is also reloaded from assets each time.
        view = inflater.inflate(R.layout.each_horizontal_category_view_90, null);
        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/oswald_light.ttf");
        // categoryName is overwritten on each call, so it always refers to the row created last.
        categoryName = (TextView) view.findViewById(R.id.category_name_tv);
        categoryName.setText(names[i]);
        categoryName.setTypeface(typeface);
        return view;
    }

    public void releaseContext() {
        context = null;
    }
}
