/*
 * Caches the two images and the container of one row, so QuotesAdapter.bindItem can update them on
 * each rebind without new lookups.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.JavaClass.List_ImageView_Feature;
import com.sydetor.pixel.photomixer.R;

public class QuotesViewHolder extends RecyclerView.ViewHolder {
    /**
     * firstImage shows the drawable; secondImage holds the border and the position tag.
     */
    public List_ImageView_Feature firstImage,secondImage;
    final QuotesAdapter adapter;
    RelativeLayout container;

    public QuotesViewHolder(QuotesAdapter adapter, View view){
        super(view);
        this.adapter=adapter;
        firstImage=(List_ImageView_Feature)view.findViewById(R.id.qoutes_sub_category_img_1);
        secondImage=(List_ImageView_Feature) view.findViewById(R.id.qoutes_sub_category_img_2);
        container=(RelativeLayout) view.findViewById(R.id.relativeLayout);

    }

}
