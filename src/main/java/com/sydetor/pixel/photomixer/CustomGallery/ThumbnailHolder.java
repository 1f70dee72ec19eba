/*
 * Caches the views of one picker grid cell and the URI it last loaded, so PickerGridAdapter can
 * reuse the cell and skip a reload. The lookups require the ids root and thumbnail_image in the
 * inflated layout.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.sydetor.pixel.photomixer.R;

class ThumbnailHolder {

    ImageView thumbnailView;
    /**
     * This is null until the first load, which forces that load.
     */
    Uri currentUri;
    CustomSquareFrameLayout rootLayout;
    final PickerGridAdapter adapter;

    public ThumbnailHolder(PickerGridAdapter pickerGridAdapter, View v) {
        adapter = pickerGridAdapter;
        rootLayout = (CustomSquareFrameLayout) v.findViewById(R.id.root);
        thumbnailView = (ImageView) v.findViewById(R.id.thumbnail_image);
    }
}
