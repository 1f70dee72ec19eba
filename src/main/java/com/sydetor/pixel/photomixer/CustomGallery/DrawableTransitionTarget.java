package com.sydetor.pixel.photomixer.CustomGallery;

import android.graphics.drawable.Drawable;

/**
 * Wraps a transition so it receives a PaddedViewTarget sized to the incoming drawable.
 */
public class DrawableTransitionTarget<T extends Drawable> implements com.b.a.h.a.d<T>{
    private final com.b.a.h.a.d<? super T> transition;

    public DrawableTransitionTarget(com.b.a.h.a.d<? super T> transition) {
        this.transition = transition;
    }

    @Override
    public boolean a(T resource, com.b.a.h.a.e adapter) {
        // The new resource's intrinsic size becomes the box the old drawable is centred in.
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();

        com.b.a.h.a.e newAdapter = new PaddedViewTarget(adapter, width, height);
        return transition.a(resource, newAdapter);
    }
}
