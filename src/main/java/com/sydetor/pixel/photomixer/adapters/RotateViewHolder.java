/*
 * Finds the views of one rotate row once, so RotateAdapter.bindHolder only has to assign values on
 * each rebind. The label font is loaded from assets through the adapter's context and applied
 * here, because binding changes the label's text, colour and visibility but never its font. The
 * adapter must therefore still hold its context when rows are created.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

public class RotateViewHolder extends RecyclerView.ViewHolder{

    final RotateAdapter adapter;
    Typeface typeface;
    public ImageView image;
    public TextView label;
    LinearLayout contentLayout;
    public LinearLayout rotateLayout;

    public RotateViewHolder(RotateAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        typeface = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");

        image = (ImageView) itemView.findViewById(R.id.rotate_img);
        label = (TextView) itemView.findViewById(R.id.rotate_name);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.linearContent);
        rotateLayout = (LinearLayout) itemView.findViewById(R.id.view_rotateFlip_layout);

        label.setTypeface(typeface);
    }
}
