/*
 * Feeds a RecyclerView of colour swatches given as drawable resource ids. The back_icn id is drawn
 * as a padded back button without a border. The selected index is kept in the static
 * ColorListFragment.NO_POSITION. bindItem reads it to choose each border, setSelectedPosition
 * writes it, and updateHoverState reads it to swap the highlight between visible rows. Each border
 * view is tagged with its position so the old selection can be found by tag.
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

import com.sydetor.pixel.photomixer.R;

/**
 * Adapter class to display different "ColorFog" effects.
 */

public class ColorFogAdapter extends RecyclerView.Adapter<ColorFogViewHolder> {

    /**
     * Cast to Activity in updateHoverState. releaseContext sets it to null, so binding, dpToPx and
     * updateHoverState must not run afterwards.
     */
    Context context;
    private int[] colors;
    ImageView selectedView;

    public ColorFogAdapter(int[] categoryColors, Context mContext) {
        this.colors = categoryColors;
        context = mContext;
    }

    @Override
    public void onBindViewHolder(ColorFogViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    @Override
    public ColorFogViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public ColorFogViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        //Inflating the item layout
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.each_view_colorfog, viewGroup, false);
        ColorFogViewHolder mViewHolder = new ColorFogViewHolder(this, view);
        return mViewHolder;
    }

    public void bindItem(final ColorFogViewHolder holder, final int i) {
        // The back entry is matched by resource id, not by position. It gets 6 dp padding and no
        // border, while every other entry gets no padding and a visible border. Both branches set
        // these values so recycled holders are reset.
        if (colors[i] == R.drawable.back_icn) {
            holder.colorImage.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
            holder.hoverView.setVisibility(View.GONE);
        }
        else {
            holder.colorImage.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
            holder.hoverView.setVisibility(View.VISIBLE);
        }
        // NO_POSITION holds the selected index, as setSelectedPosition shows. The matching row
        // gets colorfog_hover_border and every other row gets color_fog_border.
        if (com.sydetor.pixel.photomixer.stickers.ColorListFragment.NO_POSITION == i)
            holder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
        else
            holder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));


        // The tag is a boxed Integer, read back by findViewWithTag in updateHoverState.
        holder.hoverView.setTag(i);
        holder.colorImage.setImageResource(colors[i]);
        holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        holder.hoverView.invalidate();
        holder.colorImage.invalidate();
    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    /**
     * Rounds to the nearest pixel. At density 3.0, 6 dp gives 18.5, cast to 18, while 0 dp gives
     * 0.5, cast to 0.
     */
    public int dpToPx(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Reads NO_POSITION without changing it, so it must run before setSelectedPosition. With
     * NO_POSITION 1 and a tap on row 4, row 4's border becomes colorfog_hover_border and the view
     * tagged 1 goes back to color_fog_border. When NO_POSITION is -999, only the tapped row is
     * highlighted.
     */
    public void updateHoverState(int position, View view) {
        ImageView image = (ImageView) view.findViewById(R.id.color_fog_hover_view);
        if (com.sydetor.pixel.photomixer.stickers.ColorListFragment.NO_POSITION == -999) {
            image.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
            selectedView = image;
        } else if (com.sydetor.pixel.photomixer.stickers.ColorListFragment.NO_POSITION != -999 && com.sydetor.pixel.photomixer.stickers.ColorListFragment.NO_POSITION != position) {
            try {
                image.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
                // Needs an Activity context; a missing row throws and the catch resets
                // selectedView when it is set.
                ImageView selectedImage = (ImageView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(com.sydetor.pixel.photomixer.stickers.ColorListFragment.NO_POSITION);
                selectedImage.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
                selectedView = image;
            } catch (Exception e) {
                if (selectedView != null)
                    selectedView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
            }

        } else if (com.sydetor.pixel.photomixer.stickers.ColorListFragment.NO_POSITION == position) {
            image.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
            selectedView = image;
        }
    }

    public void setSelectedPosition(int position){
        com.sydetor.pixel.photomixer.stickers.ColorListFragment.NO_POSITION = position;
    }

    public void releaseContext() {
        context = null;
    }
}
