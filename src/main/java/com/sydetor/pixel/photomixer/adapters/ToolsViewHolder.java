/*
 * Caches the icon, label and layouts of one ToolsAdapter row, and sets the bundled font on the
 * label once per holder.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

/**
 * Implementation of RecyclerView.ViewHolder class to showcase different tools used to edit photos.
 */

public class ToolsViewHolder extends RecyclerView.ViewHolder {
    Typeface typeface;
    public LinearLayout layout;
    ImageView image;
    TextView name;
    LinearLayout content;

    final ToolsAdapter owner;

    public ToolsViewHolder(final ToolsAdapter ownerArg, View itemView) {
        super(itemView);
        // Needs ownerArg.context to be non-null when the holder is created. The font is read from
        // assets for every new holder.
        typeface = Typeface.createFromAsset(ownerArg.context.getAssets(), "fonts/oswald_light.ttf");
        owner = ownerArg;
        this.image = (ImageView) itemView.findViewById(R.id.tools_img);
        this.name = (TextView) itemView.findViewById(R.id.tools_name);
        this.content = (LinearLayout) itemView.findViewById(R.id.linearContent);
        this.layout = (LinearLayout) itemView.findViewById(R.id.view_tools_layout);
        name.setTypeface(typeface);
    }
}
