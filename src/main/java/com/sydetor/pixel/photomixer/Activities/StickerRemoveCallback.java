/*
 * Sticker callback that removes its container from the sticker layout and clears the sticker panel
 * when the sticker is removed.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.StickerCallback;
import com.sydetor.pixel.photomixer.JavaClass.StickerContainer;
import com.sydetor.pixel.photomixer.JavaClass.StickerImageView;

class StickerRemoveCallback implements StickerCallback {
    final SydetorFeaturesActivity activity;
    final StickerContainer sticker;

    StickerRemoveCallback(SydetorFeaturesActivity act, StickerContainer container){
        activity = act;
        sticker = container;
    }

    public void onRemove(){
        activity.stickerLayout.removeView(sticker);
        activity.clearStickerPanel();
    }

    public void onImageReady(StickerImageView imageView){
        // stickerIndex is used as a drawable resource ID, so it must hold a valid resource when
        // the image is ready.
        imageView.setImageResource(activity.stickerIndex);
    }
}
