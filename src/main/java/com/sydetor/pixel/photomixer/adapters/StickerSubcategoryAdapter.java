/*
 * Feeds a RecyclerView of sticker images given as drawable ids. The back_icn id is drawn as a
 * padded back button whose frame is hidden. The selected index is the static
 * SydetorFeaturesActivity.selectedStickerPosition. bindItem reads it to pick each frame,
 * setSelectedPosition writes it, and updateHoverState reads it to move the highlighted frame
 * between visible rows. Each frame view is tagged with its position so the old one can be found by
 * tag.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;

/**
 * Adapter to display different quotes subcategories
 */

public class StickerSubcategoryAdapter extends RecyclerView.Adapter<StickerViewHolder> {

    /**
     * Cast to Activity in updateHoverState. releaseContext sets it to null, so binding, dpToPx and
     * updateHoverState must not run after that call.
     */
    Context context;
    ImageView selectedView;
    private Integer[] stickers;

    public StickerSubcategoryAdapter(Integer[] images, Context mContext) {
        this.stickers = images;
        context = mContext;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public StickerViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        //Inflating the item layout
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.each_sticker_subcategory_adapter, viewGroup, false);
        StickerViewHolder mViewHolder = new StickerViewHolder(this, view);
        return mViewHolder;
    }

    public void bindItem(final StickerViewHolder holder, final int i) {
        // Compared by resource id. Only the back entry gets 4 dp padding and a hidden frame, and
        // both branches reset these values for recycled holders.
        if (stickers[i] == R.drawable.back_icn) {
            holder.firstImage.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
            holder.secondImage.setVisibility(View.GONE);
        } else {
            holder.firstImage.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
            holder.secondImage.setVisibility(View.VISIBLE);
        }
        // The row equal to the shared selection gets shapical_hover_border, and every other row
        // gets color_fog_border.
        if (SydetorFeaturesActivity.selectedStickerPosition == i)
            holder.secondImage.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
        else
            holder.secondImage.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

        // The tag is a boxed Integer that updateHoverState looks up with findViewWithTag.
        holder.secondImage.setTag(i);
        holder.firstImage.setImageResource(stickers[i]);
        holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        holder.secondImage.invalidate();
        holder.firstImage.invalidate();
    }


    @Override
    public int getItemCount() {
        return stickers.length;
    }

    /**
     * Rounds to the nearest pixel. At density 2.0, 4 dp gives 8.5, cast to 8.
     */
    public int dpToPx(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Reads selectedStickerPosition without changing it, so it must run before
     * setSelectedPosition. With a selection of 3 and a tap on row 6, row 6's frame becomes
     * shapical_hover_border and the view tagged 3 returns to color_fog_border. A tap on row 3 only
     * highlights it again.
     */
    public void updateHoverState(int position, View view) {
        ImageView image = (ImageView) view.findViewById(R.id.qoutes_sub_category_img_2);
        if (SydetorFeaturesActivity.selectedStickerPosition == -999) {
            image.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
            selectedView = image;
        } else if (SydetorFeaturesActivity.selectedStickerPosition != -999 && SydetorFeaturesActivity.selectedStickerPosition != position){
            try {
                image.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
                // Throws, sending control to the catch, if context is not an Activity or if the
                // old row is not on screen.
                ImageView selectedImage = (ImageView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(SydetorFeaturesActivity.selectedStickerPosition);
                selectedImage.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
                selectedView = image;
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback clears the last remembered frame instead, only when an earlier
                // call has set selectedView.
                if (selectedView != null)
                    selectedView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
            }

        } else if (SydetorFeaturesActivity.selectedStickerPosition == position){
            image.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
            selectedView = image;
        }
    }

    public void setSelectedPosition(int position){
        SydetorFeaturesActivity.selectedStickerPosition = position;
    }

    public void releaseContext() {
        context = null;
    }
}
