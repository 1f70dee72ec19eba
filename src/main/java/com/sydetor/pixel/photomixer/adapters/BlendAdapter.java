/*
 * Feeds a RecyclerView of blend choices from a string array. The entry named "Blend" is drawn as a
 * back icon, and every other entry as a labelled circle. The selection lives in the static
 * BlendFragment.currentBlend. bindItem reads it to pick each circle's drawable,
 * setSelectedPosition writes it, and updateHoverState reads it to move the highlight between
 * visible rows. Each circle is tagged with its position, so updateHoverState can find the
 * previously selected row through the activity's horizontal_list_items view.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.stickers.BlendFragment;

/**
 * Adapter class to display different "Blend" effects useful to edit photos
 */

public class BlendAdapter extends RecyclerView.Adapter<BlendViewHolder> {

    /**
     * Used for resources and, in updateHoverState, cast to Activity. releaseContext sets it to
     * null, so binding, dpToPx and updateHoverState must not run after that call.
     */
    Context context;
    private String[] names;
    /**
     * The circle that updateHoverState last highlighted. It is reset in the catch path when the
     * tagged row cannot be found.
     */
    ImageView selectedView;

    public BlendAdapter(String[] categoryNames, Context mContext) {
        Log.e("_!blend", "inside constructor ");
        this.names = categoryNames;
        context = mContext;
    }

    @Override
    public void onBindViewHolder(BlendViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    @Override
    public BlendViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public BlendViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        //Inflating the item layout
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.each_view_blend_list, viewGroup, false);
        BlendViewHolder mViewHolder = new BlendViewHolder(this, view);
        return mViewHolder;
    }

    public void bindItem(final BlendViewHolder holder, final int i) {
        holder.blendName.setText(names[i]);
        // Both branches set every visibility because holders are reused across positions. Without
        // that, a recycled "Blend" row could keep a circle, or a circle row could keep a hidden
        // label.
        if (names[i].equals("Blend")) {
            holder.blendImage.setVisibility(View.VISIBLE);
            holder.blendImage.setImageResource(R.drawable.back_icn);
            holder.blendName.setVisibility(View.GONE);
            holder.content.setGravity(Gravity.CENTER);
            holder.circleView.setVisibility(View.GONE);
            holder.blendImage.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
            holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            holder.circleView.setVisibility(View.VISIBLE);
            // Only the row whose index equals the shared selection gets the progress drawable.
            // This lets a rebind after scrolling redraw the highlight in the right place.
            if (BlendFragment.currentBlend == i)
                holder.circleView.setImageResource(R.drawable.thumb_circle_progress_bar);
            else
                holder.circleView.setImageResource(R.drawable.blend_circle);
            // The tag is a boxed Integer. updateHoverState finds this circle later with
            // findViewWithTag, which matches tags by equals.
            holder.circleView.setTag(i);
            holder.blendImage.setVisibility(View.GONE);
            holder.blendName.setVisibility(View.VISIBLE);
            holder.blendName.setTextColor(Color.parseColor("#ffffff"));
            holder.container.setBackgroundColor(Color.parseColor("#00000000"));

        }
        holder.layout.invalidate();
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. At density 2.0, 8 dp gives
     * 16.5, cast to 16. At density 1.5, 8 dp gives 12.5, cast to 12.
     */
    public int dpToPx(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public void setSelectedPosition(int position) {
        BlendFragment.currentBlend = position;
    }

    /**
     * Highlights the tapped row's circle and clears the old one without rebinding the list. It
     * reads currentBlend but never writes it, so it must run before setSelectedPosition. If
     * currentBlend is 2 and row 5 is tapped, row 5 gets the progress drawable and the view tagged
     * 2 gets blend_circle. If currentBlend were already 5, the last branch would leave row 2
     * highlighted.
     */
    public void updateHoverState(int position, View view) {
        ImageView image = (ImageView) view.findViewById(R.id.circle_view);
        if (BlendFragment.currentBlend == -999) {
            image.setImageResource(R.drawable.thumb_circle_progress_bar);
            selectedView = image;
        } else if (BlendFragment.currentBlend != -999 && BlendFragment.currentBlend != position) {
            try {
                image.setImageResource(R.drawable.thumb_circle_progress_bar);
                ImageView selectedImage = (ImageView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(BlendFragment.currentBlend);
                selectedImage.setImageResource(R.drawable.blend_circle);
                selectedView = image;
            } catch (Exception e) {
                // The fallback resets the last remembered circle, only when selectedView is set.
                if (selectedView != null)
                    selectedView.setImageResource(R.drawable.blend_circle);
            }

        } else if (BlendFragment.currentBlend == position) {
            image.setImageResource(R.drawable.thumb_circle_progress_bar);
            selectedView = image;
        }
    }

    public void releaseContext() {
        context = null;
    }
}
