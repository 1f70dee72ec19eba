// Stand-in for org.lucasr.twowayview.widget.ListLayoutManager (twowayview library): lays the items out
// in one line in the given orientation.
package org.lucasr.twowayview.widget;

import android.content.Context;

import org.lucasr.twowayview.TwoWayLayoutManager;

public class ListLayoutManager extends TwoWayLayoutManager {

    public ListLayoutManager(Context context, Orientation orientation) {
        super(context, orientation);
    }
}
