/*
 * Handles a back tap on the text-adding screen. It clears any text entities, restores the toolbar
 * buttons and swaps the previous fragment from the activity's fragmentStack into the feature
 * container. It then puts the working image back on featureView with the text overlay views
 * hidden. The fragmentStack must hold this fragment on top with at least one fragment below it.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.R;

import java.io.IOException;

class BackNavigationClickListener implements View.OnClickListener {
    final AddTextFragment fragment;

    BackNavigationClickListener(AddTextFragment addTextFragment) {
        this.fragment = addTextFragment;
    }

    @Override
    public void onClick(View view) {
        // Entities are cleared before the guard below, so even an ignored repeat tap removes them.
        if (this.fragment.activity.textMotionView.getentitySize() > 0) {
            this.fragment.activity.textMotionView.removeAllEntities();
            this.fragment.activity.textMotionView.removeAllEntities();
        }
        this.fragment.fragmentManager = this.fragment.getFragmentManager();
        this.fragment.fragmentTransaction = this.fragment.fragmentManager.beginTransaction();
        this.fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
        this.fragment.activity.compareButton.setVisibility(View.INVISIBLE);
        // Reset and save return only when featureView's tag is "effect"; the tag must not be null
        // here.
        if (this.fragment.activity.featureView.getTag().toString().equals("effect")) {
            this.fragment.activity.resetRipple.setVisibility(View.VISIBLE);
            this.fragment.activity.saveRipple.setVisibility(View.VISIBLE);
        }
        int backStackCount = this.fragment.activity.fragmentStack.size();
        // A back tap already handled for this fragment leaves it off the top; ignore repeats.
        if (this.fragment.activity.fragmentStack.get(backStackCount - 1) != this.fragment) {
            return;
        }
        // The entry just below the top is shown again, and the top entry is removed afterwards so
        // the stack keeps matching what the container holds.
        Fragment prevFragment = this.fragment.activity.fragmentStack.get(backStackCount - 2);
        this.fragment.fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        this.fragment.fragmentTransaction.replace(R.id.fragmentFeatureContainer, prevFragment);
        this.fragment.fragmentTransaction.commit();
        this.fragment.activity.fragmentStack.remove(backStackCount - 1);
        this.fragment.activity.backButtonLayout.setVisibility(View.INVISIBLE);
        Bitmap bitmap = null;
        try {
            // Reloads the working image; if reading fails, bitmap stays null and featureView is
            // cleared.
            bitmap = MediaStore.Images.Media.getBitmap(this.fragment.getActivity().getContentResolver(), this.fragment.activity.workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.fragment.activity.featureView.setImageBitmap(bitmap);
        this.fragment.activity.textEditing = false;
        this.fragment.activity.addTextView.setVisibility(View.INVISIBLE);
        this.fragment.activity.textMotionView.setVisibility(View.INVISIBLE);
        this.fragment.activity.featureView.setVisibility(View.VISIBLE);
        this.fragment.activity.addTextView.setImageBitmap(null);
    }
}
