/*
 * Lists filter subcategories as an image with a caption and marks the chosen one by caption colour
 * rather than a border. The choice is the static SydetorFeaturesActivity.selectedItemPosition,
 * which FilterLutAdapter also reads and writes, so both lists follow whichever one set it last.
 * bindHolder colours captions from that index and tags each caption with its position. updateHover
 * uses the tag to find and reset the previous caption, and hoverText holds the caption it last
 * highlighted.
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
import android.widget.TextView;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;

/**
 * Subcategory list whose text highlight follows the static SydetorFeaturesActivity.pendingCategory,
 * shared with FilterLutAdapter.
 */
public class FilterSubcategoryAdapter extends RecyclerView.Adapter<FilterSubcategoryViewHolder> {

    TextView hoverText;
    private int[] images;
    private String[] names;
    Context context;

    @Override
    public FilterSubcategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterSubcategoryViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FilterSubcategoryViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * images and names share positions, and the count comes from names, so images must be at least
     * as long.
     */
    public FilterSubcategoryAdapter(int[] imagenes, String[] values, Context ctx) {
        this.images = imagenes;
        this.names = values;
        context = ctx;
    }

    public FilterSubcategoryViewHolder createHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.each_view_filter_subcategory_list, parent, false);
        FilterSubcategoryViewHolder viewHolder = new FilterSubcategoryViewHolder(this, view);

        return viewHolder;
    }

    public void bindHolder(FilterSubcategoryViewHolder holder, int position) {

        holder.image.setImageResource(images[position]);
        holder.nameText.setText(names[position]);

        holder.contentLayout.setGravity(Gravity.CENTER);
        holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        // The hover image stays hidden, so in this list the caption colour alone shows the choice.
        holder.hoverView.setVisibility(View.INVISIBLE);
        holder.nameText.setVisibility(View.VISIBLE);

        // Recomputed on every bind so that a recycled caption drops the highlight of the row it
        // showed before.
        if (SydetorFeaturesActivity.selectedItemPosition == position)
            holder.nameText.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
        else
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));

        // updateHover relies on this tag to find the previously chosen caption with
        // findViewWithTag.
        holder.nameText.setTag(position);

        holder.image.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.transparentBlack40));

        holder.frame.invalidate();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density) + 0.5);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public void setSelectedPosition(int id) {
        SydetorFeaturesActivity.selectedItemPosition = id;
    }

    /**
     * Must run before setSelectedPosition, since it takes the stored index as the old choice. With
     * 1 stored and a tap on 4, caption 4 turns grid_hover_color and the caption tagged 1 turns
     * white. If caption 1 is scrolled off, findViewWithTag returns null and the catch resets only
     * the last remembered caption.
     */
    public void updateHover(int position, View view) {

        TextView hoverText1 = view.findViewById(R.id.filter_subcategory_name);
        if (!(SydetorFeaturesActivity.selectedItemPosition == -999) && !(SydetorFeaturesActivity.selectedItemPosition == position)) {
            try {
                hoverText1.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
                TextView oldHoverImage = (TextView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(SydetorFeaturesActivity.selectedItemPosition);
                oldHoverImage.setTextColor(context.getResources().getColor(R.color.white));
                hoverText = hoverText1;
            } catch (Exception e) {
                // hoverText is null until a call has succeeded, so it is checked first.
                if (hoverText != null)
                    hoverText.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else if (SydetorFeaturesActivity.selectedItemPosition == -999) {
            // With the stored index at -999, no earlier caption is looked up; only the tapped one
            // is coloured and remembered.
            hoverText1.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            hoverText = hoverText1;
        } else if (SydetorFeaturesActivity.selectedItemPosition == position) {
            hoverText1.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            hoverText = hoverText1;
        }
    }

    public void detach() {
        context = null;
    }
}
