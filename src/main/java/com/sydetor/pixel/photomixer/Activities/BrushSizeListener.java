/*
 * Seek bar listener for the mask brush: progress sets the brush's eraser size and the label.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.MaskPaintView;

class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final MaskPaintView brushTool;
    final TextView label;

    BrushSizeListener(SydetorFeaturesActivity act, MaskPaintView tool, TextView brushSize) {
        activity = act;
        this.brushTool = tool;
        label = brushSize;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch){
        brushTool.setEraserSize(progress);
        label.setText("" + progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar){
        // While dragging, the mask is enabled only if sparkle mode is on.
        brushTool.setMaskEnabled(brushTool.isSparkle);
    }

    public void onStopTrackingTouch(SeekBar seekBar){
        // On release the mode follows the mask flag: mask on means sparkle, mask off means erase,
        // then the view redraws.
        brushTool.setIsSparkle(brushTool.isMaskEnabled());
        brushTool.setIsErase(!brushTool.isMaskEnabled());
        brushTool.refresh();
    }
}
