/*
 * Looks up the parts of one filter preview row once, so FilterLutAdapter can restyle them on each
 * rebind without new searches. It sets the caption font here because binding never changes it. The
 * font is loaded from assets through adapter.context, so the adapter must not be detached before
 * rows are created. The caption found here is the view that bindHolder tags with its position and
 * that updateHover later recolours.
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

public class FilterLutViewHolder extends RecyclerView.ViewHolder {

    final FilterLutAdapter adapter;

    Typeface typeface;
    ImageView image;
    TextView nameText;
    RelativeLayout container;
    ImageView hoverView;
    public FrameLayout frame;
    LinearLayout contentLayout;

    public FilterLutViewHolder(FilterLutAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        typeface = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");

        FilterLutViewHolder.this.image = (ImageView) itemView.findViewById(R.id.filter_subcategory_img);
        FilterLutViewHolder.this.nameText = (TextView) itemView.findViewById(R.id.filter_subcategory_name);
        FilterLutViewHolder.this.container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        FilterLutViewHolder.this.hoverView = (ImageView) itemView.findViewById(R.id.hover_view);
        FilterLutViewHolder.this.frame = (FrameLayout) itemView.findViewById(R.id.view_frame_layout);
        FilterLutViewHolder.this.contentLayout = (LinearLayout) itemView.findViewById(R.id.linearContent);

        nameText.setTypeface(typeface);
    }
}
