/*
 * Caches the views of one crop row so CropAdapter.bindHolder can style them on each rebind without
 * repeated lookups. The constructor reads the adapter's context to load the font asset, so the
 * adapter must not be detached before holders are created.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.R;

public class CropViewHolder extends RecyclerView.ViewHolder{

    final CropAdapter adapter;
    Typeface typeface;

    public ImageView cropImage;
    LinearLayout contentLayout;
    RelativeLayout container;

    public CropViewHolder(CropAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        typeface = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");

        cropImage = (ImageView) itemView.findViewById(R.id.crop_img);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.linearContent);
        container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
    }

}
