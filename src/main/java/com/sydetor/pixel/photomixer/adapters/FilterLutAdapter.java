/*
 * Shows a strip of filter previews with a name caption under each. Each preview is made by running
 * the source bitmap through a 3D colour lookup table decoded from a drawable. bindHolder calls
 * applyLut on every bind, so each scroll that rebinds a row decodes its table image and
 * reprocesses the source again. The chosen row is the static
 * SydetorFeaturesActivity.selectedItemPosition, shared with FilterSubcategoryAdapter: bindHolder
 * colours captions from it, and updateHover moves the colour by finding the old caption through
 * its position tag. The RenderScript context is made once in the constructor, and the lookup
 * script once on first use.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsic3DLUT;
import android.support.v8.renderscript.Type;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;

public class FilterLutAdapter extends RecyclerView.Adapter<FilterLutViewHolder> {

    TextView hoverText;
    private int[] filterResources;
    private String[] names;
    Context context;
    RenderScript renderScript;
    ScriptIntrinsic3DLUT lutScript;
    Bitmap sourceBitmap;

    @Override
    public FilterLutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterLutViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FilterLutViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * filterResources and names are indexed by the same position, and the item count comes from
     * names, so filterResources must be at least as long.
     */
    public FilterLutAdapter(int[] resint, String[] names, Context ctx, Bitmap bitmap) {
        this.filterResources = resint;
        this.names = names;
        context = ctx;
        this.sourceBitmap = bitmap;
        renderScript = RenderScript.create(ctx);
    }

    public FilterLutViewHolder createHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.each_view_filter_subcategory_list, parent, false);
        FilterLutViewHolder viewHolder = new FilterLutViewHolder(this, view);

        return viewHolder;
    }

    public void bindHolder(FilterLutViewHolder holder, int position) {

        // applyLut runs synchronously here, so its full decode and RenderScript pass happen inside
        // the bind call.
        Bitmap result = applyLut(sourceBitmap, position);
        holder.image.setImageBitmap(result);
        holder.nameText.setText(names[position]);

        holder.contentLayout.setGravity(Gravity.CENTER);
        holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        holder.hoverView.setVisibility(View.INVISIBLE);
        holder.nameText.setVisibility(View.VISIBLE);

        if (SydetorFeaturesActivity.selectedItemPosition == position)
            holder.nameText.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
        else
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));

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
     * Changes caption colours rather than borders, and treats the stored index as the previous
     * choice, so call it before setSelectedPosition or the old caption stays coloured.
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
                if (hoverText != null)
                    hoverText.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else if (SydetorFeaturesActivity.selectedItemPosition == -999) {
            hoverText1.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            hoverText = hoverText1;
        } else if (SydetorFeaturesActivity.selectedItemPosition == position) {
            hoverText1.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            hoverText = hoverText1;
        }
    }

    /**
     * Returns a new bitmap with the source's size and config that holds the filtered pixels. The
     * LUT image is read as dim square tiles laid side by side, where dim = width / height by
     * integer division.
     */
    public Bitmap applyLut(Bitmap bitmap, int pos) {
        if (lutScript == null) {
            lutScript = ScriptIntrinsic3DLUT.create(renderScript, Element.U8_4(renderScript));
        }
        Allocation mInPixelsAllocation = null;
        Allocation mOutPixelsAllocation = null;
        Bitmap result = null;

        if (bitmap != null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            mInPixelsAllocation = Allocation.createFromBitmap(renderScript, bitmap);
            mOutPixelsAllocation = Allocation.createFromBitmap(renderScript, result);
        }

        Bitmap bmpForLut = null;
        bmpForLut = BitmapFactory.decodeResource(context.getResources(), filterResources[pos]);

        int w = bmpForLut.getWidth();
        int h = bmpForLut.getHeight();
        // A 256 x 16 strip gives dim 16, and 16 * 16 * 16 = 4096 equals the 256 * 16 pixels read,
        // so the cube fills lutPix exactly.
        int dim = w / h;
        int lutBitmap[] = new int[w * h];
        int lutPix[] = new int[w * h];
        int cube = 0;
        bmpForLut.getPixels(lutBitmap, 0, w, 0, 0, w, h);

        // Rearrange the LUT image into a dim x dim x dim cube
        for (int x = 0; x < dim; x++) {
            for (int y = 0; y < dim; y++) {
                int idx = x + w * y;
                for (int z = 0; z < dim; z++) {
                    // z steps across tiles by h pixels, y steps down rows by w, and x steps across
                    // columns: in a 256 x 16 strip, x=1, y=2, z=3 reads index 1 + 256*2 + 16*3 =
                    // 561.
                    lutPix[cube++] = lutBitmap[idx + h * z];
                }
            }
        }
        // The table allocation is dim cells on each axis with four unsigned bytes per cell, and
        // copyFromUnchecked skips the element type check so the int array is taken as raw packed
        // cells.
        Type.Builder tb = new Type.Builder(renderScript, Element.U8_4(renderScript));
        tb.setX(dim).setY(dim).setZ(dim);
        Type t = tb.create();
        Allocation lutTable = Allocation.createTyped(renderScript, t);
        lutTable.copyFromUnchecked(lutPix);
        // setLUT replaces the table on the shared script on each call before forEach runs, so each
        // row is processed with its own table.
        lutScript.setLUT(lutTable);
        lutScript.forEach(mInPixelsAllocation, mOutPixelsAllocation);
        // copyTo writes the processed pixels back into result, which is the bitmap the caller
        // receives.
        mOutPixelsAllocation.copyTo(result);

        return result;
    }

    public void detach() {
        context = null;
    }
}
