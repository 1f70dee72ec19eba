/*
 * Lists rotate and flip options as image rows with labels for a RecyclerView, with the count taken
 * from the image array. The entry labelled "flip_rotate" becomes a centred image with 2dp padding
 * and no label. The other entries show a black label with no padding and no gravity. As with the
 * other adapters, detach clears the context that dpToPx and the holder constructor need.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.pixel.photomixer.R;

public class RotateAdapter extends RecyclerView.Adapter<RotateViewHolder> {

    Context context;
    private Integer[] images;
    private String labels[];

    @Override
    public RotateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RotateViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RotateViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * images and tag are read at the same position, so tag must be at least as long as images,
     * which sets the count.
     */
    public RotateAdapter(Integer[] imagenes, Context context, String tag[]) {
        this.images = imagenes;
        this.context = context;
        labels = tag;
    }

    public RotateViewHolder createHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.each_view_rotate, parent, false);
        RotateViewHolder viewHolder = new RotateViewHolder(this, view);

        return viewHolder;
    }

    public void bindHolder(RotateViewHolder holder, int position) {

        holder.image.setImageResource(images[position]);
        holder.label.setText(labels[position]);
        // Each branch sets gravity, label visibility and padding, so recycling a holder between
        // the flip_rotate row and a normal row leaves no stale layout.
        if (labels[position].equals("flip_rotate")) {
            holder.contentLayout.setGravity(Gravity.CENTER);

            holder.label.setVisibility(View.GONE);

            holder.image.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));

            holder.rotateLayout.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            holder.contentLayout.setGravity(Gravity.NO_GRAVITY);

            holder.label.setVisibility(View.VISIBLE);
            holder.label.setTextColor(context.getResources().getColor(R.color.black));

            holder.image.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));

            holder.rotateLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }

        holder.rotateLayout.invalidate();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For example, 4 dp at density 2.0 is 8.0 + 0.5, which casts to 8.
        return (int) ((dp * displayMetrics.density) + 0.5);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public void detach() {
        context = null;
    }
}
