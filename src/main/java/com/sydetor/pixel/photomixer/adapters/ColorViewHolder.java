/*
 * Holds the views of one icon row, looked up once at creation so ColorAdapter.bindItem can set
 * them on each rebind without searching again.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.JavaClass.List_ImageView_Feature;
import com.sydetor.pixel.photomixer.R;

public class ColorViewHolder extends RecyclerView.ViewHolder {
    /**
     * firstImage shows the entry's drawable; secondImage carries the selection border and the
     * position tag.
     */
    public List_ImageView_Feature firstImage,secondImage;
    final ColorAdapter adapter;
    RelativeLayout container;

    public ColorViewHolder(ColorAdapter adapter, View view){
        super(view);
        this.adapter=adapter;
        firstImage=(List_ImageView_Feature)view.findViewById(R.id.qoutes_sub_category_img_1);
        secondImage=(List_ImageView_Feature) view.findViewById(R.id.qoutes_sub_category_img_2);
        container=(RelativeLayout) view.findViewById(R.id.relativeLayout);

    }

}
