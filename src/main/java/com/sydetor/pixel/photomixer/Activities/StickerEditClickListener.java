/*
 * Click handler that toggles whether the sticker container takes touches, recolors the text label
 * to show the state, and always shows the refresh view.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.StickerContainer;
import com.sydetor.pixel.photomixer.JavaClass.StickerImageView;
import com.sydetor.pixel.photomixer.R;

class StickerEditClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;
    final StickerContainer sticker;
    final StickerImageView stickerView;

    StickerEditClickListener(SydetorFeaturesActivity act, StickerContainer container, StickerImageView imageView){
        activity = act;
        sticker = container;
        stickerView = imageView;
    }

    public void onClick(View v){
        activity.eraserView.setImageResource(R.drawable.sha_thumb_eraser);
        // The eraser size panel is hidden whichever branch runs.
        activity.eraserSizePanel.setVisibility(View.INVISIBLE);
        // Turning editing on sets the container's center to the image view's center and allows
        // rotation up to 360 degrees before enabling touch.
        if(!sticker.touchable){
            activity.threeDTextView.setTextColor(activity.getResources().getColor(R.color.grid_hover_color));
            int[] rotationCenter = stickerView.getCenter();
            sticker.setCenter(rotationCenter);
            sticker.setTouchable(true);
            sticker.setMaxRotateDegree(360);
            stickerView.setInEdit(false);
        }
        else{
            activity.threeDTextView.setTextColor(activity.getResources().getColor(R.color.black));
            sticker.setTouchable(false);
        }
        activity.refreshShapeView.setVisibility(View.VISIBLE);
    }
}
