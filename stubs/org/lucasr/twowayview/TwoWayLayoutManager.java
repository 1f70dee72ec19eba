// Stand-in for org.lucasr.twowayview.TwoWayLayoutManager (twowayview library): a linear layout manager
// with the orientation enum and the visible-position getters the project calls.
package org.lucasr.twowayview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public abstract class TwoWayLayoutManager extends LinearLayoutManager {

    /**
     * Only HORIZONTAL here; the library's enum also has VERTICAL.
     */
    public enum Orientation {
        HORIZONTAL
    }

    public TwoWayLayoutManager(Context context, Orientation orientation) {
        super(context, orientation == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL, false);
    }

    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }
}
