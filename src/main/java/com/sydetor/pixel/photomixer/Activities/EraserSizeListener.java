/*
 * Seek bar listener for the eraser view's brush size: each progress value becomes the eraser size
 * and the label text.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.EraserView;

class EraserSizeListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final EraserView eraserView;
    final TextView label;

    EraserSizeListener(SydetorFeaturesActivity act, EraserView eraser, TextView eraserSize) {
        activity = act;
        this.eraserView = eraser;
        label = eraserSize;
    }
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch){
        eraserView.setEraserSize(progress);
        label.setText("" + progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar){}

    public void onStopTrackingTouch(SeekBar seekBar){
        // Releasing the bar always puts the eraser view back into erase mode, whatever mode was
        // set before.
        eraserView.setIsErase(true);
    }
}
