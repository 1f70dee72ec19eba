/*
 * Caches the views of one blend row so BlendAdapter.bindItem can set them without repeated
 * lookups. It also applies the bundled font to the label once per holder.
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

/**
 * Implementation of RecyclerView.ViewHolder class to display different "Blend" effects
 */

public class BlendViewHolder extends RecyclerView.ViewHolder {
    Typeface typeface;
    public FrameLayout layout;
    public ImageView blendImage;
    public TextView blendName;
    RelativeLayout container;
    LinearLayout content;
    public ImageView circleView;

    final BlendAdapter owner;

    public BlendViewHolder(final BlendAdapter ownerArg, View itemView) {
        super(itemView);
        // Reads ownerArg.context, so the adapter must still hold its context when holders are
        // created. The font is loaded from assets again for every new holder.
        typeface = Typeface.createFromAsset(ownerArg.context.getAssets(), "fonts/oswald_light.ttf");
        owner = ownerArg;
        this.blendImage = (ImageView) itemView.findViewById(R.id.blend_img);
        this.circleView = (ImageView) itemView.findViewById(R.id.circle_view);
        this.blendName = (TextView) itemView.findViewById(R.id.blend_name);
        this.container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        this.content = (LinearLayout) itemView.findViewById(R.id.linearContent);
        this.layout = (FrameLayout) itemView.findViewById(R.id.view_layout_each_blend);
        blendName.setTypeface(typeface);
    }
}
