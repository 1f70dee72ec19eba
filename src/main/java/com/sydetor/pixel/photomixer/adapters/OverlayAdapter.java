/*
 * Feeds a RecyclerView with overlay thumbnails, each an icon resource and a label taken from two
 * parallel arrays by position. onCreateViewHolder inflates each_view_overlay_list into an
 * OverlayViewHolder, and onBindViewHolder fills it through bindHolder. The selected item lives in
 * the static OverlayListFragment.selectedPosition: bindHolder reads it to color labels, and
 * setSelectedPosition writes it. updateSelection recolors labels as soon as a tap happens, finding
 * the old label by its position tag.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.stickers.OverlayListFragment;

public class OverlayAdapter extends RecyclerView.Adapter {

    private Integer[] icons;
    private String[] names;
    Context context;
    /**
     * Label that updateSelection last gave the highlight color; the catch path turns it white when
     * the previous label cannot be looked up.
     */
    TextView selectedLabel;
    /**
     * The arrays are kept by reference. names sets the item count, so icons must be at least as
     * long or bindHolder fails on the index.
     */
    public OverlayAdapter(Integer[] overlayIds, String[] overlayNames, Context context){
        this.icons = overlayIds;
        this.names = overlayNames;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OverlayViewHolder) holder, position);
    }

    public OverlayViewHolder inflateHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.each_view_overlay_list, parent, false);
        OverlayViewHolder viewHolder = new OverlayViewHolder(this, view);
        return viewHolder;
    }

    public  void bindHolder(OverlayViewHolder overlayViewHolder, int position) {
        overlayViewHolder.icon.setImageResource(icons[position]);
        overlayViewHolder.name.setText(names[position]);

        // The entry named exactly "Overlay" shows only its icon, centered with 4dp padding. The
        // else branch undoes each of those settings, since a recycled holder may still carry them
        // from an earlier bind.
        if(names[position].equals("Overlay")) {
            overlayViewHolder.name.setVisibility(View.GONE);
            overlayViewHolder.content.setGravity(Gravity.CENTER);
            overlayViewHolder.icon.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
        }
        else{

            overlayViewHolder.content.setGravity(Gravity.CENTER);
            overlayViewHolder.name.setVisibility(View.VISIBLE);
            overlayViewHolder.name.setBackgroundColor(context.getResources().getColor(R.color.transparentBlack40));

            // Highlights the label of the stored selection, so an item that scrolls back into view
            // keeps its color.
            if(OverlayListFragment.selectedPosition == position)
                overlayViewHolder.name.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            else overlayViewHolder.name.setTextColor(context.getResources().getColor(R.color.white));

            // The position tag lets updateSelection find this label with findViewWithTag; the
            // boxed Integer is matched by equals.
            overlayViewHolder.name.setTag(position);
            overlayViewHolder.icon.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        }

        overlayViewHolder.frame.invalidate();
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 3dp gives 4.5 + 0.5 = 5.0, so the result is 5
     * rather than the truncated 4.
     */
    public  int dpToPx(final int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public void setSelectedPosition(int position){
        OverlayListFragment.selectedPosition = position;
    }

    /**
     * Reads selectedPosition as it still stands, so it must run before setSelectedPosition stores
     * the new value; otherwise the middle branch cannot find the old label. Example: with 3
     * selected, tapping 5 colors label 5 and turns the label tagged 3 white.
     */
    public void updateSelection(int position, View view){
        TextView hover = view.findViewById(R.id.overlay_name);
        // -999 means no item has been selected yet
        if(OverlayListFragment.selectedPosition == -999){
            hover.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            selectedLabel = hover;
        }
        else if(OverlayListFragment.selectedPosition != -999 && OverlayListFragment.selectedPosition != position){
            // The catch below runs when context is not an Activity, or when no laid-out view
            // carries the old tag, which leaves previousHover null.
            try {
                hover.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
                View content = ((Activity)context).findViewById(R.id.horizontal_list_items);

                TextView previousHover = content.findViewWithTag(OverlayListFragment.selectedPosition);
                previousHover.setTextColor(context.getResources().getColor(R.color.white));

                selectedLabel = hover;
            }catch (Exception e){
                try {
                    selectedLabel.setTextColor(context.getResources().getColor(R.color.white));
                }catch (Exception ex){
                }
            }
        }
        else if(OverlayListFragment.selectedPosition == position){
            hover.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            selectedLabel = hover;
        }
    }

    /**
     * bindHolder, dpToPx and updateSelection all read context, and so does each new
     * OverlayViewHolder, so call this only once the list will bind nothing more.
     */
    public void releaseContext(){
        context = null;
    }
}
