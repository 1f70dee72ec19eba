/*
 * Caches the label, icon and layout of one main list row, and styles the label once at creation
 * with black text and the font from fonts/oswald_light.ttf.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

public class TextViewHolder extends RecyclerView.ViewHolder {

    TextView label;
    public LinearLayout combineLayout;
    ImageView icon;
    final TextListAdapter adapter;
    Typeface typeface;

    public TextViewHolder(TextListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The font is loaded through the adapter's context, so it needs the adapter first
        typeface = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");

        label = (TextView) itemView.findViewById(R.id.main_tv);
        // The color is set only here and never on bind, so recycled rows keep black text.
        label.setTextColor(Color.parseColor("#000000"));
        combineLayout = (LinearLayout) itemView.findViewById(R.id.main_combine_layout);
        icon = (ImageView) itemView.findViewById(R.id.main_iv);

        label.setTypeface(typeface);

    }
}
