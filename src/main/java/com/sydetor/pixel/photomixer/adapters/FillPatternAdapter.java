/*
 * Lists fill pattern drawables in a RecyclerView and marks one as chosen with a hover border. The
 * chosen index lives in the static HorizontalListFragment.selectedPosition. bindHolder reads it to
 * pick each row's border, and setSelectedPosition writes it. updateHover moves the highlight on
 * screen by finding the previously chosen row through the position tag that bindHolder puts on
 * each hover view, and hoverView remembers the last row it highlighted.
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
import com.sydetor.pixel.photomixer.stickers.HorizontalListFragment;

public class FillPatternAdapter extends RecyclerView.Adapter<FillPatternViewHolder> {

    Context context;
    private int[] fillPatterns;
    ImageView hoverView;

    @Override
    public FillPatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FillPatternViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FillPatternViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public FillPatternAdapter(int[] value, Context ctx) {

        fillPatterns = value;
        context = ctx;
    }

    public FillPatternViewHolder createHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.each_view_fill_pattern, parent, false);
        FillPatternViewHolder viewHolder = new FillPatternViewHolder(this, view);

        return viewHolder;
    }

    public void bindHolder(FillPatternViewHolder holder, int position) {

        holder.patternImage.setImageResource(fillPatterns[position]);

        // back_icn gets an 8dp inset, and every other pattern is reset to zero so a recycled
        // holder does not keep that inset.
        if (fillPatterns[position] == R.drawable.back_icn) {
            holder.patternImage.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        } else {
            holder.patternImage.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        }

        holder.contentLayout.setGravity(Gravity.CENTER);
        holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        holder.hoverView.setVisibility(View.VISIBLE);
        // Choosing the border from the shared index on every bind keeps the highlight on the right
        // row when rows are recycled while scrolling.
        if (HorizontalListFragment.selectedPosition == position)
            holder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
        else
            holder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

        // The position tag lets updateHover find this row's hover view later with findViewWithTag.
        holder.hoverView.setTag(position);

        holder.frame.invalidate();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density) + 0.5);
    }

    @Override
    public int getItemCount() {
        return fillPatterns.length;
    }

    public void setSelectedPosition(int id) {
        HorizontalListFragment.selectedPosition = id;
    }

    /**
     * Reads selectedPosition as the previous choice, so it must run before setSelectedPosition
     * stores the new one; storing first would hit the equal-position branch and never clear the
     * old border. With a previous choice of 2 and a tap on 5, row 5 gets the hover border and the
     * view tagged 2 under horizontal_list_items gets the plain border back.
     */
    public void updateHover(int position, View view) {

        ImageView hoverImage = view.findViewById(R.id.hover_view);
        if (!(HorizontalListFragment.selectedPosition == -999) && !(HorizontalListFragment.selectedPosition == position)) {
            // If the old row is scrolled off, findViewWithTag yields null and the catch path runs,
            // as it also does when context is not an Activity.
            try {
                hoverImage.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
                ImageView oldHoverImage = (ImageView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(HorizontalListFragment.selectedPosition);

                oldHoverImage.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
                hoverView = hoverImage;
            } catch (Exception e) {
                // hoverView is null until one earlier updateHover has succeeded, so it is only
                // cleared when set.
                if (hoverView != null)
                    hoverView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

            }
        } else if (HorizontalListFragment.selectedPosition == -999) {
            hoverImage.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
            hoverView = hoverImage;
        } else if (HorizontalListFragment.selectedPosition == position) {
            hoverImage.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
            hoverView = hoverImage;
        }
    }

    public void detach() {
        context = null;
    }

}
