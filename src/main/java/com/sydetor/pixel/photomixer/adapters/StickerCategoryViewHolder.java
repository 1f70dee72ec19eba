/*
 * Looks up one category row's views and applies the oswald_light font to the name label once at
 * creation, so later rebinds by StickerCategoryAdapter keep that font.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

public class StickerCategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    final StickerCategoryAdapter adapter;
    /**
     * icon shows back_icn for the Quotes entry; circleView appears only beside a text label.
     */
    ImageView icon,circleView;
    RelativeLayout container;
    LinearLayout content;
    Typeface typeface;


    public StickerCategoryViewHolder(StickerCategoryAdapter adapter, View view){
        super(view);
        this.adapter=adapter;
        // This reads the adapter's context, so the adapter must not be released yet. The font is
        // loaded from assets again for each holder.
        typeface = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");
        icon=(ImageView)view.findViewById(R.id.qoutes_category_img);
        circleView=(ImageView) view.findViewById(R.id.circle_view);
        nameView=(TextView)view.findViewById(R.id.qoutes_category_name);
        container=(RelativeLayout)view.findViewById(R.id.relativeLayout);
        content=(LinearLayout) view.findViewById(R.id.linearContent);
        nameView.setTypeface(typeface);

    }

}
