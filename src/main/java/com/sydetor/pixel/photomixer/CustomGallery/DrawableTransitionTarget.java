/*
 * Wraps a Glide animation so that, before it runs, the view adapter is replaced with a
 * PaddedViewTarget sized to the incoming drawable. The drawable already on screen is then inset to
 * the new image's intrinsic size during the transition.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.graphics.drawable.Drawable;

public class DrawableTransitionTarget<T extends Drawable> implements com.bumptech.glide.request.animation.GlideAnimation<T>{
    private final com.bumptech.glide.request.animation.GlideAnimation<? super T> transition;

    public DrawableTransitionTarget(com.bumptech.glide.request.animation.GlideAnimation<? super T> transition) {
        this.transition = transition;
    }

    @Override
    public boolean animate(T resource, com.bumptech.glide.request.animation.GlideAnimation.ViewAdapter adapter) {
        // A drawable with no intrinsic size reports -1. PaddedViewTarget then clamps the padding
        // to zero, for example Math.max(0, -1 - 100) / 2 = 0.
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();

        com.bumptech.glide.request.animation.GlideAnimation.ViewAdapter newAdapter = new PaddedViewTarget(adapter, width, height);
        return transition.animate(resource, newAdapter);
    }
}
