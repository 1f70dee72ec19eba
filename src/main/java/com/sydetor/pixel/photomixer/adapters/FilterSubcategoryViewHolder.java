/*
 * Finds the parts of one subcategory row once for FilterSubcategoryAdapter, which reuses them on
 * every rebind. Its adapter inflates the same row layout as the filter preview list, so the ids
 * looked up here match those of FilterLutViewHolder. The caption font is loaded from the adapter's
 * context and set once because binding never changes it, so the adapter must still hold its
 * context when the list creates rows.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

public class FilterSubcategoryViewHolder extends RecyclerView.ViewHolder {

    final FilterSubcategoryAdapter adapter;

    Typeface typeface;
    ImageView image;
    TextView nameText;
    RelativeLayout container;
    ImageView hoverView;
    public FrameLayout frame;
    LinearLayout contentLayout;

    public FilterSubcategoryViewHolder(FilterSubcategoryAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        typeface = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");

        FilterSubcategoryViewHolder.this.image = (ImageView) itemView.findViewById(R.id.filter_subcategory_img);
        FilterSubcategoryViewHolder.this.nameText = (TextView) itemView.findViewById(R.id.filter_subcategory_name);
        FilterSubcategoryViewHolder.this.container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        FilterSubcategoryViewHolder.this.hoverView = (ImageView) itemView.findViewById(R.id.hover_view);
        FilterSubcategoryViewHolder.this.frame = (FrameLayout) itemView.findViewById(R.id.view_frame_layout);
        FilterSubcategoryViewHolder.this.contentLayout = (LinearLayout) itemView.findViewById(R.id.linearContent);

        nameText.setTypeface(typeface);
    }
}
