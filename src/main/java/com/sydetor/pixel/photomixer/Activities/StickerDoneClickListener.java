/*
 * Click handler that ends sticker editing: it locks the sticker, snapshots the sticker layout into
 * a bitmap and hands it with the layout matrix to the eraser view as its mask. The eraser view
 * then replaces the sticker on screen, and the text label and eraser size panel are updated.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.EraserView;
import com.sydetor.pixel.photomixer.JavaClass.StickerContainer;
import com.sydetor.pixel.photomixer.JavaClass.StickerImageView;
import com.sydetor.pixel.photomixer.R;

class StickerDoneClickListener implements View.OnClickListener {

    final SydetorFeaturesActivity activity;
    final StickerContainer sticker;
    final StickerImageView stickerView;
    final EraserView eraserView;

    StickerDoneClickListener(SydetorFeaturesActivity act, StickerContainer container, StickerImageView imageView,
                             EraserView eraser){
        activity = act;
        sticker = container;
        stickerView = imageView;
        eraserView = eraser;
    }

    public void onClick(View v){
        activity.threeDTextView.setTextColor(Color.BLACK);
        activity.refreshShapeView.setVisibility(View.VISIBLE);
        sticker.setTouchable(false);
        stickerView.setInEdit(false);
        activity.eraserView.setImageResource(R.drawable.sha_thumb_eraser_hover);
        // The drawing cache must be built before getDrawingCache; copying it with createBitmap
        // keeps the mask usable after destroyDrawingCache releases the cache below.
        activity.stickerLayout.buildDrawingCache(true);
        // Generate a bitmap of the sticker layout and use it in the erase mask
        Bitmap currentBitmap = Bitmap.createBitmap(activity.stickerLayout.getDrawingCache());
        eraserView.loadMask(currentBitmap, activity.stickerLayout.getMatrix());
        eraserView.setVisibility(View.VISIBLE);
        sticker.setVisibility(View.GONE);
        activity.stickerLayout.destroyDrawingCache();
        activity.threeDTextView.setVisibility(View.GONE);

        // Toggles the size panel the same way the mode buttons do.
        if (activity.eraserSizePanel.getVisibility() == View.VISIBLE)
            activity.eraserSizePanel.setVisibility(View.INVISIBLE);
        else
            activity.eraserSizePanel.setVisibility(View.VISIBLE);
    }
}
