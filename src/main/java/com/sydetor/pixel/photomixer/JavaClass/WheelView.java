/*
 * Endless reel view whose row views come from the providers and are measured and drawn by hand in
 * onDraw. onDraw works out from offset which row lies on the centre line and repeats the list
 * above and below it. spin asks the ScrollAnimator for a scroll rounded to whole rows.
 * onScrollStep wraps offset within one turn, and onScrollFinished snaps to the nearest row and
 * notifies both listeners.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A slot-machine reel: the rows of the providers repeat endlessly, the row at the scroll offset sits
 * on the centre line, and spin scrolls the given distance before the wheel reports the row it shows.
 */
public class WheelView extends View implements ScrollCallback {
    private List<View> itemViews = new ArrayList<>();
    private int visibleItems = 1;
    /** Pixels scrolled past row 0, kept within one turn of the wheel. */
    private int offset;
    private int currentRow;
    private ScrollAnimator scrollAnimator;
    private OnCountChangeListener countListener;
    private SlotIndexListener indexListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollAnimator = new ScrollAnimator(context, this);
    }

    public void setSlotItems(List<ViewProvider> providers) {
        itemViews.clear();
        for (ViewProvider provider : providers) {
            itemViews.add(provider.createView());
        }
        offset = 0;
        currentRow = 0;
        invalidate();
    }

    public void setNumberOfVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public void setWheelBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /**
     * The two overloads set separate listeners, and onScrollFinished tells both of them.
     */
    public void setScrollFinishedListener(OnCountChangeListener listener) {
        countListener = listener;
    }

    public void setScrollFinishedListener(SlotIndexListener listener) {
        indexListener = listener;
    }

    /**
     * The distance is rounded to whole rows, so the wheel comes to rest with a row on the centre
     * line.
     */
    public void spin(int distance, int duration) {
        int itemHeight = getItemHeight();
        // Example: item height 100, offset 30 and distance 1240 give round(12.7) = 13 rows, so the
        // scroll is 1300 - 30 = 1270.
        int rows = Math.round((float) (offset + distance) / itemHeight);
        scrollAnimator.smoothScrollBy(rows * itemHeight - offset, duration);
    }

    int getItemHeight() {
        // At least 1, so the divisions by item height still work before layout, when the height is
        // 0.
        return Math.max(1, getHeight() / visibleItems);
    }

    @Override
    public void onScrollStep(int n) {
        int turn = itemViews.size() * getItemHeight();
        // The double modulo keeps offset within 0..turn even for backward steps. Example: three
        // rows of 100, offset 20 and n = -50 give 270.
        offset = ((offset + n) % turn + turn) % turn;
        invalidate();
    }

    /**
     * Listeners hear the row counted from 1 (1 = the first provider), which is how
     * DashboardHandler compares the three wheels.
     */
    @Override
    public void onScrollFinished() {
        int itemHeight = getItemHeight();
        // Example: three rows of 100 and offset 270 round to row 3, which wraps to row 0, so the
        // listeners get 1.
        currentRow = Math.round((float) offset / itemHeight) % itemViews.size();
        offset = currentRow * itemHeight;
        invalidate();
        if (countListener != null) {
            countListener.onCountChanged(currentRow + 1);
        }
        if (indexListener != null) {
            indexListener.onSlotIndexChanged(currentRow + 1);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Row height follows the view height, so the pixel offset is rebuilt from the settled row.
        offset = currentRow * getItemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemViews.size();
        if (count == 0) {
            return;
        }
        int width = getWidth();
        int itemHeight = getItemHeight();
        int row = offset / itemHeight;
        // The current row is placed centred, then the loop steps back until the first row starts
        // at or above the top. Example: height 300, three visible rows and offset 100 give top 100
        // at row 1, then top 0 at row 0, so rows 0 to 2 fill the view.
        int top = (getHeight() - itemHeight) / 2 - offset % itemHeight;
        while (top > 0) {
            top -= itemHeight;
            row--;
        }
        for (; top < getHeight(); top += itemHeight, row++) {
            View item = itemViews.get((row % count + count) % count);
            // A row is re-measured only when the wheel's width or row height has changed.
            if (item.getWidth() != width || item.getHeight() != itemHeight) {
                item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                item.layout(0, 0, width, itemHeight);
            }
            canvas.save();
            canvas.translate(0, top);
            item.draw(canvas);
            canvas.restore();
        }
    }
}
