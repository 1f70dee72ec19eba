// Stand-in for org.lucasr.twowayview.widget.TwoWayView (twowayview library): a RecyclerView usable from
// layout XML; the project sets its layout manager in code.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TwoWayView extends RecyclerView {

    /**
     * Layout managers named in XML are ignored here.
     */
    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
