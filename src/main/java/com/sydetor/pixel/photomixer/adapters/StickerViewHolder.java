/*
 * Holds the image, the overlay frame and the container of one StickerSubcategoryAdapter row. Both
 * images use the List_ImageView_Feature view type.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.JavaClass.List_ImageView_Feature;
import com.sydetor.pixel.photomixer.R;

/**
 * Implementation of RecyclerView.ViewHolder to display a quotes subcategory item
 */

public class StickerViewHolder extends RecyclerView.ViewHolder {
    public List_ImageView_Feature firstImage;
    public List_ImageView_Feature secondImage;
    RelativeLayout container;
    final StickerSubcategoryAdapter owner;


    public StickerViewHolder(final StickerSubcategoryAdapter ownerArg, View itemView) {
        super(itemView);
        owner = ownerArg;
        this.firstImage = (List_ImageView_Feature) itemView.findViewById(R.id.qoutes_sub_category_img_1);
        // secondImage is the frame that the adapter tags with the position and restyles when the
        // selection changes.
        this.secondImage = (List_ImageView_Feature) itemView.findViewById(R.id.qoutes_sub_category_img_2);
        this.container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
    }
}
