/*
 * A Glide image view target for folder thumbnails. It wraps the supplied animation in a
 * DrawableTransitionTarget, so the placeholder is inset to the loaded image's size during the
 * cross-fade; the adapter field is stored but not read here.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.widget.ImageView;

class FolderThumbnailTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final FolderAdapter adapter;

    FolderThumbnailTarget(FolderAdapter folderAdapter, ImageView imageView) {
        super(imageView);
        adapter = folderAdapter;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable o, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        super.onResourceReady(o, new DrawableTransitionTarget(glideAnimation));
    }
}
