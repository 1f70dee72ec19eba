/*
 * Recycler adapter over category names: the entry equal to "Quotes" is shown as the back_icn icon
 * alone, and each other entry as white text next to a circle. Both branches set every visibility
 * and padding, so a recycled row from the other branch is fully overwritten.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.pixel.photomixer.R;

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryViewHolder> {

    private String[] categories;
    Context context;
    public StickerCategoryAdapter(String[] categories,Context context){
        this.categories=categories;
        this.context=context;
    }

    @Override
    public StickerCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        return inflateViewHolder(viewGroup,i);

    }
    @Override
    public void onBindViewHolder(StickerCategoryViewHolder viewHolder,int i){
        bindItem(viewHolder,i);
    }



    public StickerCategoryViewHolder inflateViewHolder(ViewGroup viewGroup, int position){
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.each_view_sticker_category_list, viewGroup, false);

        return new StickerCategoryViewHolder(this,view);


    }
    public void bindItem(StickerCategoryViewHolder holder,int position){

        holder.nameView.setText(categories[position]);
        // Exact, case-sensitive match; entries must be non-null because equals is called on them.
        if(categories[position].equals("Quotes")){
            holder.content.setGravity(Gravity.CENTER);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.back_icn);

            holder.nameView.setVisibility(View.GONE);
            holder.circleView.setVisibility(View.GONE);
            holder.container.setBackgroundColor(Color.parseColor("#00000000"));

            // 8dp padding around the icon; the other branch sets it back to 0.
            holder.icon.setPadding(dpToPx(8),dpToPx(8),dpToPx(8),dpToPx(8));
        }
        else{
            holder.content.setGravity(Gravity.CENTER);
            holder.icon.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.circleView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(Color.parseColor("#ffffffff"));
            holder.container.setBackgroundColor(Color.parseColor("#00000000"));

            holder.icon.setPadding(dpToPx(0),dpToPx(0),dpToPx(0),dpToPx(0));

        }
        holder.nameView.invalidate();
    }
    @Override
    public int getItemCount(){
        return categories.length;
    }
    /**
     * Rounds to the nearest pixel: 8dp at density 1.33 is 10.64, plus 0.5 truncates to 11px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) (dp*displayMetrics.density + 0.5);
        return px;
    }
    /**
     * StickerCategoryViewHolder reads this adapter's context in its constructor, so no rows can be
     * created after this.
     */
    public void  release(){
        context=null;
    }


}
