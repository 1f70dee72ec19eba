/*
 * Caches the views of one pixel-effect row so PixelEffectAdapter can restyle them on each bind;
 * the fields are package-private so that adapter can reach them directly.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.R;

public class PixelEffectViewHolder extends RecyclerView.ViewHolder {

    ImageView icon, hoverView;
    public FrameLayout frame;
    LinearLayout content;
    RelativeLayout container;
    final PixelEffectAdapter adapter;

    /**
     * Unlike the text holders, it loads no font, so it never reads adapter.context.
     */
    public PixelEffectViewHolder(PixelEffectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        icon = (ImageView) itemView.findViewById(R.id.pixl_effect_img);
        container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        hoverView = (ImageView) itemView.findViewById(R.id.hover_view);
        frame = itemView.findViewById(R.id.view_frame_layout);
        content = itemView.findViewById(R.id.linearContent);
    }
}
