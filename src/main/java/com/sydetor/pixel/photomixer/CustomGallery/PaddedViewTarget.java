/*
 * Decorates a Glide ViewAdapter so the drawable currently shown is centered within a fixed width
 * and height while a transition runs. getView and setDrawable pass through to the wrapped adapter.
 * getCurrentDrawable adds insets only when the current drawable is smaller than that size.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.View;

public class PaddedViewTarget implements com.bumptech.glide.request.animation.GlideAnimation.ViewAdapter{

    private final com.bumptech.glide.request.animation.GlideAnimation.ViewAdapter target;
    private final int width;
    private final int height;

    public PaddedViewTarget(com.bumptech.glide.request.animation.GlideAnimation.ViewAdapter target, int width, int height) {
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public View getView() {
        return target.getView();
    }

    // Centers a smaller current drawable within the given size by insetting it
    @Override
    public Drawable getCurrentDrawable() {
        Drawable drawable = target.getCurrentDrawable();
        if (drawable != null) {
            // For example, a target size of 400x300 and a 100x100 drawable give insets of 150 on
            // the left and right and 100 on the top and bottom. A drawable at least as large gets
            // zero insets and is returned unwrapped.
            int horizontalPadding = Math.max(0, width - drawable.getIntrinsicWidth()) / 2;
            int verticalPadding = Math.max(0, height - drawable.getIntrinsicHeight()) / 2;
            if (horizontalPadding > 0 || verticalPadding > 0) {
                drawable = new InsetDrawable(drawable, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            }
        }
        return drawable;
    }

    @Override
    public void setDrawable(Drawable placeholder) {
        // setPaddingMode exists from API 23. Stack mode keeps the inset start layer's padding from
        // nesting into the layer drawn above it, so the end image keeps its full bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && placeholder instanceof TransitionDrawable) {
            ((TransitionDrawable) placeholder).setPaddingMode(TransitionDrawable.PADDING_MODE_STACK);
        }
        target.setDrawable(placeholder);
    }
}
