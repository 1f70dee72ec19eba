package com.sydetor.pixel.photomixer.CustomGallery;

import android.widget.ImageView;

/**
 * Image target for folder thumbnails that wraps the library's transition so the drawable gets
 * padded.
 */
class FolderThumbnailTarget extends com.b.a.h.b.b {
    final FolderAdapter adapter;

    FolderThumbnailTarget(FolderAdapter folderAdapter, ImageView imageView) {
        super(imageView);
        adapter = folderAdapter;
    }

    @Override
    public void a(com.b.a.d.d.b.b o, com.b.a.h.a.d<? super com.b.a.d.d.b.b> glideAnimation) {
        // The supplied transition is passed through DrawableTransitionTarget rather than used as
        // is.
        super.a(o, new DrawableTransitionTarget(glideAnimation));
    }
}
