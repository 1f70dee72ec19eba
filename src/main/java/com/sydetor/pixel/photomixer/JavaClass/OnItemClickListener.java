/*
 * Callback that receives a tapped item view and its adapter position.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int i);
}
