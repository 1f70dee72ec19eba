/*
 * Makes the first selection in the effect list once the list has laid out. It highlights the first
 * effect item, records it in the static selectedIndex, applies effectIds[0] in white and tints the
 * picker background white.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.sydetor.pixel.photomixer.R;

class InitialSelectRunnable implements Runnable {

    final EffectListFragment fragment;

    InitialSelectRunnable(EffectListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // This is a layout child index, not an adapter position, so it matches adapter position 1
        // only while the list is scrolled to its start. If fewer than two children exist, it is
        // null and the next line throws.
        View view = fragment.listView.getChildAt(1);
        FrameLayout fl = (FrameLayout) view.findViewById(R.id.view_frame_layout);
        fl.setTag(1);
        fragment.adapter.updateSelection(1, view);
        fragment.selectedIndex = 1;
        fragment.activity.applyLighting(fragment.effectIds[0], Color.parseColor("#ffffff"));
        Drawable drawable = fragment.activity.tintDrawable(fragment.getActivity(), R.drawable.pixel_color_bg, Color.parseColor("#ffffff"));
        fragment.activity.pickerView.setBackground(drawable);
    }

}
