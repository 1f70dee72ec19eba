/*
 * Feeds a RecyclerView of filter thumbnails from drawable ids, taking the row count from the names
 * array. The selected filter is the static CameraFilterFragment.selectedFilter. bindHolder reads
 * it to choose each row's border, and setSelectedPosition writes it. updateHoverState reads it to
 * move the hover border between visible rows, finding the old row by its position tag.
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
import com.sydetor.pixel.photomixer.stickers.CameraFilterFragment;

/**
 * Adapter to display different filters
 */

public class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {

    /**
     * Indexed by the same positions as names. getItemCount uses names.length, so images must be at
     * least as long as names.
     */
    private Integer[] images;
    private String[] names;
    Context context;
    View selectedView;

    public FilterAdapter(Integer[] images1, String[] names1, Context mContext) {
        this.images = images1;
        this.names = names1;
        context = mContext;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public FilterViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        //Inflating the item layout
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.camera_live_filter_fragment, viewGroup, false);
        FilterViewHolder myViewHolder = new FilterViewHolder(this, view);
        return myViewHolder;
    }

    public void bindHolder(final FilterViewHolder holder, int i) {
        // The border is set on every bind, not only on the selected row, so a recycled holder
        // drops an old highlight.
        if (CameraFilterFragment.selectedFilter == i)
            holder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.camera_hover_filter_border));
        else
            holder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.camera_filter_border));
        // The tag is a boxed Integer, which updateHoverState passes back to findViewWithTag.
        holder.hoverView.setTag(i);
        holder.filterImage.setImageResource(images[i]);
        holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        holder.hoverView.invalidate();
        holder.filterImage.invalidate();
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * Reads selectedFilter without writing it, so it must run before setSelectedPosition. With
     * selectedFilter 0 and a tap on row 3, row 3 gets camera_hover_filter_border and the view
     * tagged 0 gets camera_filter_border. A tap on row 0 takes the last branch and just highlights
     * it again.
     */
    public void updateHoverState(int position, View view) {
        ImageView hoverView = (ImageView) view.findViewById(R.id.hover_view);
        if (CameraFilterFragment.selectedFilter == -999) {
            hoverView.setBackground(context.getResources().getDrawable(R.drawable.camera_hover_filter_border));
            selectedView = hoverView;
        } else if (CameraFilterFragment.selectedFilter != -999 && CameraFilterFragment.selectedFilter != position) {
            try {
                hoverView.setBackground(context.getResources().getDrawable(R.drawable.camera_hover_filter_border));
                // Throws, sending control to the catch, when context is not an Activity or when no
                // on-screen row carries the old tag.
                ImageView selectedImage = (ImageView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(CameraFilterFragment.selectedFilter);
                selectedImage.setBackground(context.getResources().getDrawable(R.drawable.camera_filter_border));
                selectedView = hoverView;
            } catch (Exception e) {
                // This resets selectedView from an earlier tap only when it is set.
                if (selectedView != null)
                    selectedView.setBackground(context.getResources().getDrawable(R.drawable.camera_filter_border));
            }

        } else if (CameraFilterFragment.selectedFilter == position) {
            hoverView.setBackground(context.getResources().getDrawable(R.drawable.camera_hover_filter_border));
            selectedView = hoverView;
        }
    }

    /**
     * Writes the static CameraFilterFragment.selectedFilter.
     */
    public void setSelectedPosition(int position) {
        CameraFilterFragment.selectedFilter = position;
    }

    public void releaseContext() {
        context = null;
    }
}
