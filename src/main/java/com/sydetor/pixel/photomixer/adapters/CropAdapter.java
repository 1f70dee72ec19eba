/*
 * Supplies a RecyclerView with one image cell per drawable resource id in the given array,
 * inflating each_view_crop rows through CropViewHolder. The framework's create and bind callbacks
 * hand off to createHolder and bindHolder, which set the image and give only the back_icn entry a
 * padding. The stored context feeds both the holder constructor and the dp conversion, so detach
 * must come only after the list has stopped creating and binding rows.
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

public class CropAdapter extends RecyclerView.Adapter<CropViewHolder> {

    Context context;
    private Integer[] images;

    @Override
    public CropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CropViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CropViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public CropAdapter(Integer[] imagenes, Context context) {
        this.images = imagenes;
        this.context = context;
    }

    public CropViewHolder createHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.each_view_crop, parent, false);
        CropViewHolder viewHolder = new CropViewHolder(this, view);

        return viewHolder;
    }

    public void bindHolder(CropViewHolder holder, int position) {

        holder.cropImage.setImageResource(images[position]);

        // Padding is set in both branches because a recycled holder that last showed back_icn
        // would otherwise keep its 4dp inset on a normal image.
        if (images[position] == R.drawable.back_icn) {
            holder.contentLayout.setGravity(Gravity.CENTER);
            holder.cropImage.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
            holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            holder.contentLayout.setGravity(Gravity.CENTER);
            holder.cropImage.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
            holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        }

        holder.cropImage.invalidate();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 4 dp at a density of 2.625 gives 10.5 + 0.5 = 11.0, which
        // casts to 11.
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
