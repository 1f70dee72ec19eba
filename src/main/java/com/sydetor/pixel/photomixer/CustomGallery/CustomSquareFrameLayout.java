package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(Context context) {
        super(context);
    }

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Uses the width spec for both dimensions to keep the layout square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // The children are measured with the width spec as their height too, so they fill the
        // square; the frame's measured height equals its measured width whatever height the
        // parent offers.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Reports the new width as the height so size-dependent handling in the superclass sees a
        // square.
        super.onSizeChanged(w, w, oldw, oldh);
    }

}
