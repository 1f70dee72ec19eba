/*
 * Holds the views of one overlay list row so the adapter can set them without repeated lookups,
 * and gives the label the font from fonts/oswald_light.ttf in the app's assets.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

public class OverlayViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;
    private ImageView hoverView;
    TextView name;
    public FrameLayout frame;
    LinearLayout content;
    final OverlayAdapter adapter;
    Typeface typeface;

    /**
     * adapter.context must still be set when this runs; after releaseContext the asset lookup
     * would fail. A new Typeface is created for each holder.
     */
    public OverlayViewHolder(OverlayAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The font is loaded through the adapter's context, so it needs the adapter first
        typeface = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");

        icon = (ImageView) itemView.findViewById(R.id.overlay_img);
        content = (LinearLayout) itemView.findViewById(R.id.linearContent);
        name = (TextView) itemView.findViewById(R.id.overlay_name);
        frame = itemView.findViewById(R.id.view_overlay_framelayout);
        hoverView = itemView.findViewById(R.id.hover_view);
        name.setTypeface(typeface);

    }
}
