/*
 * Click handler that switches the mask brush to sparkle mode and swaps the eraser and sparkle
 * icons so the sparkle one shows as selected.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.MaskPaintView;
import com.sydetor.pixel.photomixer.R;

class SparkleModeClickListener implements View.OnClickListener {

    final SydetorFeaturesActivity activity;
    final MaskPaintView brushTool;

    SparkleModeClickListener(SydetorFeaturesActivity act, MaskPaintView tool) {
        activity = act;
        this.brushTool = tool;
    }

    public void onClick(View v){
        brushTool.setIsSparkle(true);
        brushTool.setIsErase(false);
        activity.eraserView.setImageResource(R.drawable.sha_thumb_eraser);
        activity.sparkleView.setImageResource(R.drawable.thumb_sparkle_draw_hover);
        // The size panel toggles on each click, so pressing again hides it; the erase button
        // toggles the same panel.
        if (activity.eraserSizePanel.getVisibility() == View.VISIBLE)
            activity.eraserSizePanel.setVisibility(View.INVISIBLE);
        else
            activity.eraserSizePanel.setVisibility(View.VISIBLE);
    }
}
