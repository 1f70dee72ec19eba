/*
 * Finishes the current edit by saving a result bitmap through saveBitmapToFile and restoring the
 * toolbar; it changes views, so it must run on the UI thread. Exactly one branch runs, chosen by
 * the first true flag in this order: isEditingCrop, quoteActive, textEditing, quoteMode,
 * overlayVisible, else. The sticker, text and quote branches draw a layout into a new ARGB_8888
 * bitmap and save it, scaled to bitmapWidth by bitmapHeight unless a dimension already matches.
 * The overlay and default branches save the existing resultBitmap, then recycle it. Every branch
 * ends with apply and compare hidden, reset and save shown, and the processing text and loader
 * hidden.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

class ModeViewUpdater implements Runnable {
    private final SydetorFeaturesActivity activity;

    ModeViewUpdater(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Crop is checked first, so it wins even when another mode flag is also set.
        if (activity.isEditingCrop) {
            activity.resultBitmap = activity.cropView.getCroppedImage();
            activity.featureView.setImageBitmap(activity.resultBitmap);
            activity.cropView.setVisibility(View.INVISIBLE);
            activity.featureView.setVisibility(View.VISIBLE);
            // The cropped bitmap is shown and saved, but featureView is then pointed at
            // workingImageUri, so the image left on screen comes from that URI.
            activity.saveBitmapToFile("Pixel Effect Photo Mixer",
                    "ok_temp",
                    activity.resultBitmap,
                    3);
            activity.applyRipple.setVisibility(View.INVISIBLE);  activity.compareButton.setVisibility(View.INVISIBLE);
            activity.resetRipple.setVisibility(View.VISIBLE);  activity.saveRipple.setVisibility(View.VISIBLE);
            activity.featureView.setImageURI(activity.workingImageUri);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.transparentLoader.setVisibility(View.INVISIBLE);
        } else if (activity.quoteActive) {
            // The sticker leaves edit state before stickerLayout is drawn, so the capture is taken
            // with it off. The sticker view itself is removed only after saving.
            activity.currentSticker.setInEdit(false);
            // These controls stay hidden until the capture and save below are done, and are then
            // shown again.
            activity.saveRipple.setVisibility(View.INVISIBLE);
            activity.upperBackground.setVisibility(View.INVISIBLE);
            activity.backButtonLayout.setVisibility(View.INVISIBLE);
            activity.cropView.setVisibility(View.INVISIBLE);
            activity.applyRipple.setVisibility(View.INVISIBLE);  activity.compareButton.setVisibility(View.INVISIBLE);
            // Sized from stickerLayout's current width and height, so the layout must already be
            // measured; a zero size makes createBitmap throw.
            activity.resultBitmap = Bitmap.createBitmap(activity.stickerLayout.getWidth(),
                    activity.stickerLayout.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas stickerCanvas = new Canvas(activity.resultBitmap);
            activity.stickerLayout.draw(stickerCanvas);
            activity.quoteView.setImageBitmap(activity.resultBitmap);
            // The capture is saved as is when either dimension equals the stored size, and is
            // scaled only when both differ. For example, a 1080×1500 capture against a 1080×1920
            // size matches on width and is saved at 1080×1500.
            if (activity.bitmapHeight == activity.resultBitmap.getHeight() || activity.bitmapWidth == activity.resultBitmap.getWidth()) {
                activity.saveBitmapToFile("Pixel Effect Photo Mixer",
                        "ok_temp",
                        activity.resultBitmap,
                        3);
            } else {
                // Only this scaled copy is saved; resultBitmap keeps the layout's size and stays
                // what quoteView shows.
                Bitmap temp = Bitmap.createScaledBitmap(activity.resultBitmap,activity.bitmapWidth,activity.bitmapHeight, true);
                activity.saveBitmapToFile("Pixel Effect Photo Mixer",
                        "ok_temp",
                        temp,
                        3);
            }
            // Removed after the save, so the saved bitmap already contains the sticker.
            activity.stickerLayout.removeView(activity.currentSticker);
            activity.applyRipple.setVisibility(View.INVISIBLE);  activity.resetRipple.setVisibility(View.VISIBLE);
            activity.saveRipple.setVisibility(View.VISIBLE);  activity.upperBackground.setVisibility(View.VISIBLE);
            activity.compareButton.setVisibility(View.INVISIBLE);
            activity.backButtonLayout.setVisibility(View.VISIBLE);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.transparentLoader.setVisibility(View.INVISIBLE);
            activity.clearStickerPanel();
        } else if (activity.textEditing) {
            // Deselected before textLayout is drawn, so the capture is taken with no entity
            // selected.
            activity.textMotionView.unselectEntity();
            activity.saveRipple.setVisibility(View.INVISIBLE);
            activity.upperBackground.setVisibility(View.INVISIBLE);
            activity.backButtonLayout.setVisibility(View.INVISIBLE);
            activity.cropView.setVisibility(View.INVISIBLE);
            activity.applyRipple.setVisibility(View.INVISIBLE);  activity.compareButton.setVisibility(View.INVISIBLE);
            // The bitmap is sized from textMotionView but drawn from textLayout, which it fills.
            activity.resultBitmap = Bitmap.createBitmap(activity.textMotionView.getWidth(),
                    activity.textMotionView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas stickerCanvas = new Canvas(activity.resultBitmap);
            activity.textLayout.draw(stickerCanvas);
            activity.addTextView.setImageBitmap(activity.resultBitmap);
            // Same size rule as the sticker branch: one matching dimension is enough to skip
            // scaling.
            if (activity.bitmapHeight == activity.resultBitmap.getHeight() || activity.bitmapWidth == activity.resultBitmap.getWidth()) {
                activity.saveBitmapToFile("Pixel Effect Photo Mixer",
                        "ok_temp",
                        activity.resultBitmap,
                        3);
            } else {
                Bitmap temp = Bitmap.createScaledBitmap(activity.resultBitmap,activity.bitmapWidth,activity.bitmapHeight, true);
                activity.saveBitmapToFile("Pixel Effect Photo Mixer",
                        "ok_temp",
                        temp,
                        3);
            }
            // Entities are cleared only after the save, since textLayout was drawn with them; with
            // none present, the removal is skipped.
            if (activity.textMotionView.getentitySize() > 0)
            {
                activity.textMotionView.unselectEntity();
                activity.textMotionView.removeAllEntities();
            }
            activity.applyRipple.setVisibility(View.INVISIBLE);  activity.resetRipple.setVisibility(View.VISIBLE);
            activity.saveRipple.setVisibility(View.VISIBLE);  activity.upperBackground.setVisibility(View.VISIBLE);
            activity.compareButton.setVisibility(View.INVISIBLE);
            activity.backButtonLayout.setVisibility(View.VISIBLE);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.transparentLoader.setVisibility(View.INVISIBLE);
        } else if (activity.quoteMode) {
            // Unlike the quoteActive branch, no sticker is taken out of edit or removed here, and
            // stickerLayout is drawn as it stands.
            activity.saveRipple.setVisibility(View.INVISIBLE);
            activity.upperBackground.setVisibility(View.INVISIBLE);
            activity.backButtonLayout.setVisibility(View.INVISIBLE);
            activity.cropView.setVisibility(View.INVISIBLE);
            activity.applyRipple.setVisibility(View.INVISIBLE);  activity.compareButton.setVisibility(View.INVISIBLE);
            activity.resultBitmap = Bitmap.createBitmap(activity.stickerLayout.getWidth(),
                    activity.stickerLayout.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas stickerCanvas = new Canvas(activity.resultBitmap);
            activity.stickerLayout.draw(stickerCanvas);
            activity.quoteView.setImageBitmap(activity.resultBitmap);
            if (activity.bitmapHeight == activity.resultBitmap.getHeight() || activity.bitmapWidth == activity.resultBitmap.getWidth()) {
                activity.saveBitmapToFile("Pixel Effect Photo Mixer",
                        "ok_temp",
                        activity.resultBitmap,
                        3);
            } else {
                Bitmap temp = Bitmap.createScaledBitmap(activity.resultBitmap,activity.bitmapWidth,activity.bitmapHeight, true);
                activity.saveBitmapToFile("Pixel Effect Photo Mixer",
                        "ok_temp",
                        temp,
                        3);
            }
            activity.applyRipple.setVisibility(View.INVISIBLE);  activity.resetRipple.setVisibility(View.VISIBLE);
            activity.saveRipple.setVisibility(View.VISIBLE);  activity.upperBackground.setVisibility(View.VISIBLE);
            activity.compareButton.setVisibility(View.INVISIBLE);
            activity.backButtonLayout.setVisibility(View.VISIBLE);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.transparentLoader.setVisibility(View.INVISIBLE);
            activity.clearSparklePanel();
        } else if (activity.overlayVisible) {
            // Saves resultBitmap as it stands, so it must be non-null on entry.
            activity.saveBitmapToFile("Pixel Effect Photo Mixer",
                    "ok_temp",
                    activity.resultBitmap,
                    3);
            // Recycled straight after the save and set to null so nothing draws from the freed
            // pixels. featureView then reloads from workingImageUri.
            activity.resultBitmap.recycle();   activity.resultBitmap = null;
            activity.applyRipple.setVisibility(View.INVISIBLE);  activity.compareButton.setVisibility(View.INVISIBLE);
            activity.resetRipple.setVisibility(View.VISIBLE);  activity.saveRipple.setVisibility(View.VISIBLE);
            // The picker is hidden only in this branch.
            activity.pickerView.setVisibility(View.INVISIBLE);
            activity.featureView.setImageURI(activity.workingImageUri);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.transparentLoader.setVisibility(View.INVISIBLE);
        } else {
            // Same save-then-recycle order as the overlay branch, without touching the picker.
            activity.saveBitmapToFile("Pixel Effect Photo Mixer",
                    "ok_temp",
                    activity.resultBitmap,
                    3);
            activity.resultBitmap.recycle();   activity.resultBitmap = null;
            activity.applyRipple.setVisibility(View.INVISIBLE);  activity.compareButton.setVisibility(View.INVISIBLE);
            activity.resetRipple.setVisibility(View.VISIBLE);  activity.saveRipple.setVisibility(View.VISIBLE);
            activity.featureView.setImageURI(activity.workingImageUri);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.transparentLoader.setVisibility(View.INVISIBLE);
        }

    }
}
