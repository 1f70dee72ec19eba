/*
 * Feeds a RecyclerView with pixel-effect thumbnails, one drawable id per item. onCreateViewHolder
 * inflates each_view_pixel_effect into a PixelEffectViewHolder, and onBindViewHolder styles it
 * through bindHolder. The selected index is the static EffectListFragment.selectedIndex:
 * bindHolder reads it to pick a border for each row's hover view, and setSelectedPosition writes
 * it. updateSelection swaps borders as soon as a tap happens, finding the old row's hover view by
 * its position tag.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.stickers.EffectListFragment;

public class PixelEffectAdapter extends RecyclerView.Adapter {

    private int[] effectIds;
    Context context;
    /**
     * Hover view that last got the selected border; it is used to clear the old highlight when the
     * tagged view cannot be found.
     */
    ImageView selectedView;
    public PixelEffectAdapter(int[] fillIds, Context context){
        this.effectIds = fillIds;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PixelEffectViewHolder) holder, position);
    }

    public PixelEffectViewHolder inflateHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.each_view_pixel_effect, parent, false);
        PixelEffectViewHolder viewHolder = new PixelEffectViewHolder(this, view);
        return viewHolder;
    }

    public  void bindHolder(PixelEffectViewHolder signUpStatusInfoViewHolder, int position) {
        signUpStatusInfoViewHolder.icon.setImageResource(effectIds[position]);
        // The back_icn entry gets 8dp padding and every other icon gets 0dp. Both cases are set on
        // each bind because the holder may be reused from the other kind of entry.
        if(effectIds[position] == R.drawable.back_icn) {
            signUpStatusInfoViewHolder.icon.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        }
        else{
            signUpStatusInfoViewHolder.icon.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        }

        signUpStatusInfoViewHolder.content.setGravity(Gravity.CENTER);
        // Fully transparent background, reset on every bind.
        signUpStatusInfoViewHolder.container.setBackgroundColor(Color.parseColor("#00000000"));
        signUpStatusInfoViewHolder.hoverView.setVisibility(View.VISIBLE);

        // The stored selection gets shapical_hover_border and the rest get color_fog_border, so
        // rows that scroll back into view show the right state.
        if(EffectListFragment.selectedIndex == position)
            signUpStatusInfoViewHolder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
        else signUpStatusInfoViewHolder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

        // Lets updateSelection find this hover view with findViewWithTag(position).
        signUpStatusInfoViewHolder.hoverView.setTag(position);
        signUpStatusInfoViewHolder.frame.invalidate();
    }

    /**
     * Nearest-pixel rounding: at density 2.625, 3dp gives 7.875 + 0.5 = 8.375, which casts to 8.
     */
    public  int dpToPx(final int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
    @Override
    public int getItemCount() {
        return effectIds.length;
    }

    public void setSelectedPosition(int position){
        EffectListFragment.selectedIndex = position;
    }

    /**
     * Compares against selectedIndex before it changes, so call it ahead of setSelectedPosition.
     * Example: with 2 selected, tapping 6 gives row 6 the hover border and the view tagged 2 the
     * fog border; tapping 2 again only re-applies the hover border.
     */
    public void updateSelection(int position, View view){
        ImageView hover = view.findViewById(R.id.hover_view);
        // -999 means no item has been selected yet
        if(EffectListFragment.selectedIndex == -999){
            hover.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
            selectedView = hover;
        }
        else if(EffectListFragment.selectedIndex != -999 && EffectListFragment.selectedIndex != position){
            try {
                hover.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
                // The catch runs when context is not an Activity, or when no laid-out view carries
                // the old tag, which makes previousHover null.
                View rcv = ((Activity)context).findViewById(R.id.horizontal_list_items);
                ImageView previousHover = rcv.findViewWithTag(EffectListFragment.selectedIndex);
                previousHover.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
                selectedView = hover;
            }catch (Exception e){
                // If the old view is gone, this clears the last remembered one instead, if any.
                if (selectedView != null && selectedView != hover) {
                    selectedView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
                }
                selectedView = hover;
            }
        }
        else if(EffectListFragment.selectedIndex == position){
            hover.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
            selectedView = hover;
        }
    }

    /**
     * Later binds, dpToPx and updateSelection all read context, so release it only when the list
     * is finished.
     */
    public void releaseContext(){
        context  = null;
    }
}
