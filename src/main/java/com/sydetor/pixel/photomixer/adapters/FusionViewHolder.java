/*
 * Looks up the title, image and layout of one fusion row once for FusionAdapter. It also fixes
 * what never changes between binds: black title text in the oswald_light font. The font comes from
 * the adapter's context assets, so holders must be created before the adapter is detached.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

public class FusionViewHolder extends RecyclerView.ViewHolder {

    final FusionAdapter adapter;
    Typeface typeface;

    TextView titleText;
    public LinearLayout combineLayout;
    ImageView image;

    public FusionViewHolder(FusionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        typeface = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");

        titleText = (TextView) itemView.findViewById(R.id.fusion_tv);
        titleText.setTextColor(Color.parseColor("#000000"));
        combineLayout = (LinearLayout) itemView.findViewById(R.id.fusion_combine_layout);
        image = (ImageView) itemView.findViewById(R.id.fusion_iv);
        titleText.setTypeface(typeface);
    }
}
