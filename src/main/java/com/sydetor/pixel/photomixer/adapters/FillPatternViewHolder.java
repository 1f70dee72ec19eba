/*
 * Looks up the views of one fill pattern row once, so FillPatternAdapter can restyle them on every
 * rebind without searching the layout again. The hover view found here is the one bindHolder tags
 * with the row position and gives either the chosen or the plain border, and the frame is the view
 * it invalidates afterwards.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.R;

public class FillPatternViewHolder extends RecyclerView.ViewHolder{

    final FillPatternAdapter adapter;

    ImageView patternImage;
    RelativeLayout container;
    ImageView hoverView;
    public FrameLayout frame;
    LinearLayout contentLayout;

    public FillPatternViewHolder(FillPatternAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        patternImage = (ImageView) itemView.findViewById(R.id.fill_pattern_img);
        container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        hoverView = (ImageView) itemView.findViewById(R.id.hover_view);
        frame = (FrameLayout) itemView.findViewById(R.id.view_frame_layout);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.linearContent);
    }
}
