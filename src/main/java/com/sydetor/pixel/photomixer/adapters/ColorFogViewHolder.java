/*
 * Holds the swatch image, its border overlay and the row container for one ColorFogAdapter item,
 * looked up once when the row view is created.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.R;

/**
 * Implementation of RecyclerView.ViewHolder to display different "ColorFog" effects
 */

public class ColorFogViewHolder extends RecyclerView.ViewHolder {
    public ImageView colorImage;
    public ImageView hoverView;
    RelativeLayout container;
    final ColorFogAdapter owner;


    public ColorFogViewHolder(final ColorFogAdapter ownerArg, View itemView) {
        super(itemView);
        owner = ownerArg;
        colorImage = (ImageView) itemView.findViewById(R.id.colorfog_img);
        this.container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        // ColorFogAdapter tags this view with the position and changes its background when the
        // selection changes.
        this.hoverView = (ImageView) itemView.findViewById(R.id.color_fog_hover_view);

    }
}
