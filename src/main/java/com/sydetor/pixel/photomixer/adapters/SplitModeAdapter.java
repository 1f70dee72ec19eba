/*
 * Recycler adapter for split-mode icons whose hover border follows the static selected position.
 * bindItem tags each row's hover view with its position, and highlightItem uses that tag to clear
 * the previous border. highlightItem reads the stored position as the old selection, so it must
 * run before setSelectedPosition records the new one.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.stickers.SplitEffectListFragment;

/**
 * Icon list whose selected index is stored in the static SplitEffectListFragment.selectedPosition.
 */
public class SplitModeAdapter extends RecyclerView.Adapter<SplitModeViewHolder> {

    /**
     * Drawable resource ids, one per row; back_icn gets extra padding.
     */
    private int[] iconIds;
    Context context;
    ImageView selectedView;
    public SplitModeAdapter(int [] iconIds, Context context){
        this.iconIds=iconIds;
        this.context=context;
    }

    /**
     * i is the view type; every row uses each_view_split_mode.
     */
    @Override
    public SplitModeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        return inflateViewHolder(viewGroup,i);

    }
    @Override
    public void onBindViewHolder(SplitModeViewHolder viewHolder,int i){
        bindItem(viewHolder,i);
    }



    public SplitModeViewHolder inflateViewHolder(ViewGroup viewGroup, int position){
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.each_view_split_mode, viewGroup, false);

        return new SplitModeViewHolder(this,view);


    }
    public void bindItem(SplitModeViewHolder holder,int position){


        holder.icon.setImageResource(iconIds[position]);
        // 8dp padding for back_icn. Other icons are set back to 0 so a recycled row doesn't keep
        // the padding.
        if(iconIds[position]==R.drawable.back_icn)  holder.icon.setPadding(dpToPx(8),dpToPx(8),dpToPx(8),dpToPx(8));
        else   holder.icon.setPadding(dpToPx(0),dpToPx(0),dpToPx(0),dpToPx(0));

        holder.content.setGravity(Gravity.CENTER);
        holder.container.setBackgroundColor(Color.parseColor("#00000000"));


        // The hover view is visible for every entry, back_icn included, and only its border
        // changes with the selection.
        holder.hoverView.setVisibility(View.VISIBLE);

        if(SplitEffectListFragment.selectedPosition==position)
            holder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
        else
            holder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

        // An Integer tag, so findViewWithTag with the boxed selectedPosition matches through
        // equals.
        holder.hoverView.setTag(Integer.valueOf(position));

        // Only the frame is invalidated after the rebind.
        holder.frame.invalidate();
    }

    /**
     * Rounds to the nearest pixel: 8dp at density 2.625 is 21.0, plus 0.5 truncates to 21px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) (dp*displayMetrics.density + 0.5);
        return px;
    }
    @Override
    public int getItemCount(){
        return iconIds.length;
    }

    /**
     * Static write, seen by every SplitModeAdapter and kept after this one is gone.
     */
    public void setSelectedPosition(int pos){SplitEffectListFragment.selectedPosition=pos;}

    public void highlightItem(int pos, View view){

        ImageView iconView = (ImageView)view.findViewById(R.id.hover_view);
        // Nothing selected before, so only the new border is drawn.
        if(SplitEffectListFragment.selectedPosition==-999) {
            iconView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
            selectedView=iconView;
        }
        else{
            // context must be an Activity holding horizontal_list_items. If the old row is not
            // attached, the tag lookup yields null and setBackground throws.
            if(SplitEffectListFragment.selectedPosition!=-999&&SplitEffectListFragment.selectedPosition!=pos){
                try {
                    iconView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));

                    // reset the border of the previously selected item
                    View listView=((Activity)context).findViewById(R.id.horizontal_list_items);
                    ImageView imageView=(ImageView) listView.findViewWithTag(SplitEffectListFragment.selectedPosition);
                    imageView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

                    selectedView=iconView;
                }catch (Exception e){
                    // Unlike the try path, selectedView stays unchanged here; only its border is
                    // reset.
                    if(selectedView!=null)
                        selectedView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

                }
            }else if(SplitEffectListFragment.selectedPosition==pos){
                // Choosing the same position again keeps its hover border.
                iconView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
                selectedView=iconView;

            }


        }

    }
    /**
     * bindItem, dpToPx and highlightItem read context, so none of them may run after this.
     */
    public void  release(){
        context=null;
    }
}
