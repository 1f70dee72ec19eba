/*
 * Caches the thumbnail, container and border overlay of one FilterAdapter row.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.R;

/**
 * Implementation of RecyclerView.ViewHolder class to display different filters
 */

public class FilterViewHolder extends RecyclerView.ViewHolder {
    ImageView filterImage;
    RelativeLayout container;
    ImageView hoverView;
    final FilterAdapter owner;

    public FilterViewHolder(final FilterAdapter ownerArg, View itemView) {
        super(itemView);
        owner = ownerArg;
        filterImage = (ImageView) itemView.findViewById(R.id.filter_subcategory_img);
        container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        // hoverView carries the position tag and the selection border that FilterAdapter swaps.
        hoverView = (ImageView) itemView.findViewById(R.id.hover_view);
    }
}
