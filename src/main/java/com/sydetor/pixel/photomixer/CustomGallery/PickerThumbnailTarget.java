package com.sydetor.pixel.photomixer.CustomGallery;

import android.widget.ImageView;

/**
 * A Glide image view target for picker thumbnails. It wraps the supplied animation in a
 * DrawableTransitionTarget, so the placeholder is inset to the loaded image's size during the
 * cross-fade; the adapter field is stored but not read here.
 */
class PickerThumbnailTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final PickerGridAdapter adapter;

    PickerThumbnailTarget(PickerGridAdapter pickerGridAdapter, ImageView imageView) {
        super(imageView);
        adapter = pickerGridAdapter;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable o, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        super.onResourceReady(o, new DrawableTransitionTarget(glideAnimation));
    }
}
