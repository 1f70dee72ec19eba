/*
 * Supplies one grid cell per image folder, each showing a cropped thumbnail and the folder name in
 * a font loaded from assets. folderNames and imageUris are parallel lists: position n takes its
 * name from folderNames and its thumbnail from imageUris, so imageUris must hold at least as many
 * entries as folderNames. Thumbnails load through Glide into a FolderThumbnailTarget, which insets
 * the placeholder during the cross-fade.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydetor.pixel.photomixer.R;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter{
    /**
     * thumbnailView, folderNameView and containerLayout hold only the views of the cell built most
     * recently, because each getView call overwrites them.
     */
    Context context;
    FrameLayout containerLayout;
    LayoutInflater inflater;
    TextView folderNameView;
    ImageView thumbnailView;
    ArrayList<String> folderNames;
    ArrayList<Uri> imageUris;
    /**
     * This height in pixels is applied to every cell's container.
     */
    int thumbnailHeight;
    Typeface typeface;

    FolderAdapter(Context context, ArrayList<String> folderNames, ArrayList<Uri> imageUris , int thumbnailHeight) {
        this.context = context;
        this.folderNames = folderNames;
        this.imageUris = imageUris;
        this.thumbnailHeight = thumbnailHeight;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count follows folderNames only.
        return folderNames.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so callers look folders up
        // in their own lists, as FolderItemClickListener does with folderNames.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView , ViewGroup parent) {
        // Each call inflates a new cell and does not use convertView.
        View customView = inflater.inflate(R.layout.each_view_folder,null);
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/oswald_light.ttf");
        thumbnailView = (ImageView) customView.findViewById(R.id.folder_thumbnail_view);
        folderNameView = (TextView) customView.findViewById(R.id.folder_name);
        containerLayout = (FrameLayout) customView.findViewById(R.id.framelayout_container);
        // The container's layout params are changed in place and then set again, so the new height
        // takes effect.
        ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
        params.height = thumbnailHeight;
        containerLayout.setLayoutParams(params);

        // Glide first shows a thumbnail at 1% of full size and then the full image. The disk and
        // memory caches are both turned off, so each display reads the source again, and no_image
        // shows until loading finishes.
        Glide
                .with(context)
                .load(imageUris
                        .get(position)
                        .toString())
                .thumbnail(0.01f)
                .centerCrop()

                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .crossFade(400)
                .placeholder(R.drawable.no_image)
                .into(new FolderThumbnailTarget(this,thumbnailView));

        folderNameView.setText(folderNames.get(position));
        folderNameView.setTypeface(typeface);

        return customView;
    }

    /**
     * After this, getView must not run, because Glide.with and the font load both use the context.
     */
    public void releaseContext() {
        this.context = null;
    }
}
