/*
 * Caches the icon, hover border, frame, content and container views of one each_view_split_mode
 * row, which SplitModeAdapter fills on each bind.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.R;

public class SplitModeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shows the entry's drawable, with 8dp padding for back_icn.
     */
    ImageView icon;
    public FrameLayout frame;
    final SplitModeAdapter adapter;
    RelativeLayout container;
    LinearLayout content;
    /**
     * Carries the selection border and the position tag that highlightItem searches for.
     */
    ImageView hoverView;


    public SplitModeViewHolder(SplitModeAdapter adapter, View view){
        super(view);
        this.adapter=adapter;
        icon=(ImageView)view.findViewById(R.id.split_mode_img);
        container=(RelativeLayout)view.findViewById(R.id.relativeLayout);
        hoverView=(ImageView)view.findViewById(R.id.hover_view);
        frame=(FrameLayout) view.findViewById(R.id.view_frame_layout);
        content=(LinearLayout) view.findViewById(R.id.linearContent);

    }

}
