/*
 * Feeds a RecyclerView of tools, each with an icon and a label. The entry named "Tools" is drawn
 * centred with no label. The selected tool is the static ToolListFragment.currentToolId. bindItem
 * reads it to colour each label, setSelectedPosition writes it, and updateHoverState reads it to
 * move the highlight colour between visible labels, finding the old label by its position tag.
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
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.stickers.ToolListFragment;

/**
 * Adapter class to showcase different tools used to edit picture
 */

public class ToolsAdapter extends RecyclerView.Adapter<ToolsViewHolder> {
    /**
     * Indexed by the same positions as names. getItemCount uses names.length, so images must be at
     * least as long as names.
     */
    private int[] images;
    private String[] names;
    Context context;
    TextView selectedTextView;

    public ToolsAdapter(int[] categoryImages, String[] categoryNames, Context mContext) {
        this.images = categoryImages;
        this.names = categoryNames;
        context = mContext;
    }

    @Override
    public void onBindViewHolder(ToolsViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    @Override
    public ToolsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public ToolsViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        //Inflating the item layout
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.each_view_tools_list, viewGroup, false);
        ToolsViewHolder myViewHolder = new ToolsViewHolder(this, view);
        return myViewHolder;
    }

    public void bindItem(final ToolsViewHolder holder, int i) {
        holder.image.setImageResource(images[i]);
        holder.name.setText(names[i]);
        // The "Tools" row hides its label and centres its icon with 2 dp padding. Other rows set
        // gravity, visibility and padding back explicitly, because holders are reused.
        if (names[i].equals("Tools")) {
            holder.content.setGravity(Gravity.CENTER);
            holder.name.setVisibility(View.GONE);
            holder.image.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
        } else {
            holder.content.setGravity(Gravity.NO_GRAVITY);
            holder.name.setVisibility(View.VISIBLE);

            // Only the label whose index equals currentToolId gets grid_hover_color. Every other
            // label is black.
            if (ToolListFragment.currentToolId == i)
                holder.name.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            else
                holder.name.setTextColor(context.getResources().getColor(R.color.black));

            // The label is tagged only outside the "Tools" branch, and that tag is what
            // updateHoverState finds with findViewWithTag.
            holder.name.setTag(i);
            holder.image.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
            holder.name.setBackgroundColor(Color.parseColor("#00000000"));
        }
        holder.layout.invalidate();
    }


    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * Rounds to the nearest pixel. At density 1.5, 2 dp gives 3.5, cast to 3.
     */
    public int dpToPx(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public void setSelectedPosition(int position) {
        ToolListFragment.currentToolId = position;
    }


    /**
     * Reads currentToolId without writing it, so it must run before setSelectedPosition. With
     * currentToolId 2 and a tap on row 4, row 4's label turns grid_hover_color and the label
     * tagged 2 turns black. When currentToolId is -999, only the tapped label changes.
     */
    public void updateHoverState(int position, View view) {
        TextView textView = (TextView) view.findViewById(R.id.tools_name);
        if (ToolListFragment.currentToolId == -999) {
            textView.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            selectedTextView = textView;
        } else if (ToolListFragment.currentToolId != -999 && ToolListFragment.currentToolId != position) {
            try {
                textView.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
                // Throws, sending control to the catch, when context is not an Activity or when no
                // visible label carries the old tag.
                TextView selectedImage = (TextView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(ToolListFragment.currentToolId);
                selectedImage.setTextColor(context.getResources().getColor(R.color.black));
                selectedTextView = textView;
            } catch (Exception e) {
                // The catch resets selectedTextView from an earlier call only when it is set.
                if (selectedTextView != null)
                    selectedTextView.setTextColor(context.getResources().getColor(R.color.black));
            }

        } else if (ToolListFragment.currentToolId == position) {
            textView.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            selectedTextView = textView;
        }
    }

    public void releaseContext() {
        context = null;
    }
}
