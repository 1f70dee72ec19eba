/*
 * Backs the picker grid with thumbnails for a list of image URIs, recycling cells through a
 * ThumbnailHolder stored in each view's tag. The holder remembers which URI its cell last loaded,
 * so a recycled cell that already shows the right image skips a new Glide request. Loads go into a
 * PickerThumbnailTarget, so the placeholder is inset during the cross-fade.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.sydetor.pixel.photomixer.R;

import java.util.List;

public class PickerGridAdapter extends ArrayAdapter<Uri> {
    Context context;
    /**
     * This is the same list handed to ArrayAdapter, so getItem reads from it.
     */
    List<Uri> items;


    public PickerGridAdapter(Context context, List<Uri> objects) {
        super(context, 0, objects);
        this.context = context;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailHolder holder;
        if (convertView == null) {
            // The layout must contain the ids root and thumbnail_image, which ThumbnailHolder
            // looks up.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_picker_grid_gallery_thumbnail, null);

            holder = new ThumbnailHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailHolder) convertView.getTag();
        }

        Uri uri = getItem(position);

        // Only reload when the recycled view shows a different image
        if (holder.currentUri == null || !holder.currentUri.equals(uri)) {
            // The settings match the folder thumbnails: a thumbnail at 1% of full size, no disk or
            // memory cache, and a 400 ms cross-fade.
            Glide
                    .with(context)
                    .load(uri.toString())
                    .thumbnail(0.01f)
                    .centerCrop()
                    .crossFade(400)
                    .placeholder(R.drawable.no_image)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(new PickerThumbnailTarget(this,holder.thumbnailView));
            // currentUri is set as soon as the request starts, so a cell counts as showing its URI
            // while the image is still loading.
            holder.currentUri = uri;
        }

        return convertView;
    }

    /**
     * After this, getView must not start new loads, because Glide.with uses the context.
     */
    public void releaseContext() {
        this.context = null;
    }
}
