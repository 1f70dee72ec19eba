/*
 * Click handler that switches the mask brush to erase mode and swaps the eraser and sparkle icons
 * so the eraser one shows as selected.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.MaskPaintView;
import com.sydetor.pixel.photomixer.R;

class EraseModeClickListener implements View.OnClickListener {

    final SydetorFeaturesActivity activity;
    final MaskPaintView brushTool;

    EraseModeClickListener(SydetorFeaturesActivity act, MaskPaintView tool) {
        activity = act;
        this.brushTool = tool;
    }

    public void onClick(View v){
        brushTool.setIsErase(true);
        brushTool.setIsSparkle(false);
        activity.eraserView.setImageResource(R.drawable.sha_thumb_eraser_hover);
        activity.sparkleView.setImageResource(R.drawable.thumb_sparkle_draw);
        // Each click toggles the eraser size panel, so a second click on the same button hides it
        // again.
        if (activity.eraserSizePanel.getVisibility() == View.VISIBLE)
            activity.eraserSizePanel.setVisibility(View.INVISIBLE);
        else
            activity.eraserSizePanel.setVisibility(View.VISIBLE);
    }
}
