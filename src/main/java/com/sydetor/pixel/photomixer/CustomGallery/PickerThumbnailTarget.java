package com.sydetor.pixel.photomixer.CustomGallery;

import android.widget.ImageView;

/**
 * Picker thumbnail target that routes the transition through DrawableTransitionTarget, the same as
 * the folder version.
 */
class PickerThumbnailTarget extends com.b.a.h.b.b {
    final PickerGridAdapter adapter;

    PickerThumbnailTarget(PickerGridAdapter pickerGridAdapter, ImageView imageView) {
        super(imageView);
        adapter = pickerGridAdapter;
    }

    @Override
    public void a(com.b.a.d.d.b.b o, com.b.a.h.a.d<? super com.b.a.d.d.b.b> glideAnimation) {
        super.a(o, new DrawableTransitionTarget(glideAnimation));
    }
}
