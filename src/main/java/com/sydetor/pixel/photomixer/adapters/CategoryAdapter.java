/*
 * List adapter that shows each string of names as a row in the same light font. Each getView
 * inflates a fresh row and reloads the font from assets.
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

public class CategoryAdapter extends BaseAdapter {
    Context context;
    String[] names;
    LayoutInflater inflater;
    /**
     * Overwritten on every getView, so it holds only the label of the most recently built row.
     */
    public TextView nameView;
    Typeface typeface;

    public CategoryAdapter(String[] names, Context context) {
        this.names = names;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    /**
     * Every position returns null here and id 0 below, so callers read names by position
     * themselves.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored and the parent is null, so no row is ever reused.
        View view = inflater.inflate(R.layout.each_horizontal_category_view_270,null);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/oswald_light.ttf");
        nameView = (TextView) view.findViewById(R.id.category_name_tv);
        nameView.setText(names[position]);
        nameView.setTypeface(typeface);

        return view;
    }
    /**
     * After this, getView fails because it reads context to load the font asset.
     */
    public void  release(){
        context=null;
    }

}
