/*
 * Runnable posted by BlendFragment to select the default list item once rows exist. It tags the
 * circle_view in the list's second child with 1, highlights that row and sets currentBlend to 1.
 * It then applies a multiply blend built from the fragment's already opened image stream.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;
import android.widget.ImageView;

import com.sydetor.pixel.photomixer.R;

import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;

class BlendStartTask implements Runnable {
    final BlendFragment fragment;

    BlendStartTask(BlendFragment BlendFragment) {
        fragment = BlendFragment;
    }

    @Override
    public void run() {
        View v = fragment.blendList.getChildAt(1);
        ImageView b = (ImageView) v.findViewById(R.id.circle_view);
        b.setTag(1);
        fragment.blendAdapter.updateHoverState(1, v);
        BlendFragment.currentBlend = 1;
        fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageMultiplyBlendFilter.class, fragment.imageStream);
        fragment.activity.applyGpuFilter(fragment.blendFilter);
    }
}
