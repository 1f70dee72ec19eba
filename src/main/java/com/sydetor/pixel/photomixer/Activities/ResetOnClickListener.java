/*
 * Returns the editing screen to its starting state when clicked. It closes any open seek-bar
 * popups, frees the source bitmap and pixel buffer, interrupts a running processing thread, and
 * clears the category lists and the sticker and sparkle panels. It then leaves whichever one of
 * the quote, text, quote-mode or overlay modes is active. Last, it hides the crop and helper
 * views, reloads featureView from workingImageUri, puts the root tools fragment back in the
 * container, and cuts fragmentStack down to that root.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.pixel.photomixer.R;

import java.io.IOException;

class ResetOnClickListener implements View.OnClickListener
{
    final SydetorFeaturesActivity activity;

    ResetOnClickListener(SydetorFeaturesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Each popup may never have been created, so it is checked for null before isShowing.
        if (activity.seekOnePopup != null && activity.seekOnePopup.isShowing()) {
            activity.seekOnePopup.dismiss();
        }
        if (activity.seekThreePopup != null && activity.seekThreePopup.isShowing()) {
            activity.seekThreePopup.dismiss();
        }
        if (activity.seekTwoPopup != null && activity.seekTwoPopup.isShowing()) {
            activity.seekTwoPopup.dismiss();
        }
        if (activity.seekThreeMidPopup != null && activity.seekThreeMidPopup.isShowing()) {
            activity.seekThreeMidPopup.dismiss();
        }
        if (activity.seekFourPopup != null && activity.seekFourPopup.isShowing()) {
            activity.seekFourPopup.dismiss();
        }
        if (activity.sourceBitmap != null) {
            // Setting the field to null after recycling means a second reset skips this block
            // instead of recycling twice.
            activity.sourceBitmap.recycle();
            activity.sourceBitmap = null;
        }

        if (activity.pixelBuffer != null) {
            activity.pixelBuffer = null;
        }

        // Only a live thread is interrupted and dropped; a reference to a finished thread is left
        // in place.
        if (activity.processingThread != null && activity.processingThread.isAlive()) {
            activity.processingThread.interrupt();
            activity.processingThread = null;
        }
        activity.categoryList.setVisibility(View.GONE);
        activity.horizontalCategoryList.setVisibility(View.GONE);
        activity.isCategoryVisible = false;
        // The adapters are removed as well as the lists being hidden, so they hold no items until
        // new adapters are set.
        activity.categoryList.setAdapter(null);
        activity.horizontalCategoryList.setAdapter(null);
        activity.removeStickerView();
        activity.clearStickerPanel();
        activity.clearSparklePanel();
        Bitmap origin = null;
        // Only the first flag that is true is handled. For example, if quoteActive and textEditing
        // were both true, textEditing stays true after the reset.
        if (activity.quoteActive) {
            try {
                origin = MediaStore.Images.Media.getBitmap(
                        activity.getContentResolver(), activity.workingImageUri);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            // If decoding failed, origin is null here; the later setImageURI call sets
            // featureView's final image in every case.
            activity.featureView.setImageBitmap(origin);
            activity.quoteActive = false;
            activity.quoteView.setVisibility(View.INVISIBLE);
            activity.featureView.setVisibility(View.VISIBLE);
            activity.quoteView.setImageBitmap(null);
        }
        else if (activity.textEditing) {
            // Entities are removed and deselected only when there is at least one.
            if (activity.textMotionView.getentitySize() > 0) {
                activity.textMotionView.removeAllEntities();
                activity.textMotionView.unselectEntity();
            }
            try {
                origin = MediaStore.Images.Media.getBitmap(
                        activity.getContentResolver(), activity.workingImageUri);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            activity.featureView.setImageBitmap(origin);
            activity.textEditing = false;
            activity.addTextView.setVisibility(View.INVISIBLE);
            activity.textMotionView.setVisibility(View.INVISIBLE);
            activity.featureView.setVisibility(View.VISIBLE);
            activity.addTextView.setImageBitmap(null);
        }
        else if (activity.quoteMode) {
            try {
                origin = MediaStore.Images.Media.getBitmap(
                        activity.getContentResolver(), activity.workingImageUri);
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            activity.featureView.setImageBitmap(origin);

            activity.quoteMode = false;
            activity.quoteView.setVisibility(View.INVISIBLE);
            activity.featureView.setVisibility(View.VISIBLE);
            activity.quoteView.setImageBitmap(null);
        }
        else if (activity.overlayVisible) {
            // The overlay branch only clears its flag and shows the fragment container;
            // featureView is reloaded further down like in every other path.
            activity.overlayVisible = false;
            activity.fragmentContainer.setVisibility(View.VISIBLE);
        }

        activity.isEditingCrop = false;
        activity.cropView.setVisibility(View.INVISIBLE);
        activity.nextRipple.setVisibility(View.INVISIBLE);
        activity.cropButton.setVisibility(View.INVISIBLE);
        activity.pickerView.setVisibility(View.INVISIBLE);
        activity.overlayView.setVisibility(View.INVISIBLE);
        activity.featureView.setEnabled(true);
        activity.rotateColorView.setVisibility(View.INVISIBLE);
        activity.horizontalSplitView.setVisibility(View.GONE);
        // This line sets featureView's final image on every path, replacing whatever a mode branch
        // set above.
        activity.featureView.setImageURI(activity.workingImageUri);
        activity.featureView.setVisibility(View.VISIBLE);

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // This assumes fragmentStack holds the root tools fragment at index 0; the loop at the end
        // keeps only that entry.
        Fragment toolsFragment = activity.fragmentStack.get(0);
        // The arguments are, in order, the enter, exit, pop-enter and pop-exit animations.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.fragmentFeatureContainer, toolsFragment);
        transaction.commit();

        activity.backButtonLayout.setVisibility(View.INVISIBLE);
        activity.applyRipple.setVisibility(View.INVISIBLE);
        activity.compareButton.setVisibility(View.INVISIBLE);
        activity.upperBackground.setVisibility(View.INVISIBLE);

        // The reset and save ripples come back only when featureView's tag reads "effect"; getTag
        // must return non-null here or toString fails.
        if (activity.featureView.getTag().toString().equals("effect")) {
            activity.resetRipple.setVisibility(View.VISIBLE);
            activity.saveRipple.setVisibility(View.VISIBLE);
        }
        // Drop every fragment except the root tools fragment
        for (int i = activity.fragmentStack.size() - 1; i > 0; i--) {
            // Removing from the end by index keeps the lower indices valid. For example, a stack
            // of 4 removes indices 3, 2 and 1 and leaves 1 entry.
            activity.fragmentStack.remove(i);
        }
    }
}
