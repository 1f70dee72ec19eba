/*
 * Feeds a RecyclerView rows of an image with a title, taken from two parallel arrays, with the
 * item count taken from labels. The row whose label is exactly "Fusion" is drawn as a centred,
 * padded image with its title hidden. Every other row shows its title and uses no gravity.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.pixel.photomixer.R;

public class FusionAdapter extends RecyclerView.Adapter<FusionViewHolder> {

    private String labels[];
    private int[] images;
    Context context;

    @Override
    public FusionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FusionViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FusionViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public FusionAdapter(String[] str, int[] imageid, Context ctx) {
        labels = str;
        images = imageid;
        context = ctx;
    }

    public FusionViewHolder createHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.each_view_fusion_list, parent, false);
        FusionViewHolder viewHolder = new FusionViewHolder(this, view);

        return viewHolder;
    }

    public void bindHolder(FusionViewHolder holder, int position) {

        holder.titleText.setText(labels[position]);
        holder.image.setImageResource(images[position]);

        // equals is case-sensitive, so only the exact label matches. Both branches reset gravity,
        // visibility and padding so that a recycled holder carries nothing over.
        if (labels[position].equals("Fusion")) {
            holder.combineLayout.setGravity(Gravity.CENTER);

            holder.titleText.setVisibility(View.GONE);
            holder.image.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
        } else {
            holder.combineLayout.setGravity(Gravity.NO_GRAVITY);

            holder.titleText.setVisibility(View.VISIBLE);
            holder.image.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        }

        holder.combineLayout.invalidate();
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel: 2 dp at density 1.5 is 3.0 +
     * 0.5, which casts to 3.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density) + 0.5);
    }

    /**
     * Drops the context, which dpToPx and new holders read, so no binding or row creation may
     * follow this call.
     */
    public void detach() {
        context = null;
    }
}
