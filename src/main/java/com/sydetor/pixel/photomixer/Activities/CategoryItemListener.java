/*
 * Builds a fresh filter panel for the tapped row, stores it in the activity's matching field, and
 * swaps it into the feature container, keeping the activity's fragmentStack and backStage in step
 * with what is on screen.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.stickers.FoodFilterFragment;
import com.sydetor.pixel.photomixer.stickers.GlowFragment;
import com.sydetor.pixel.photomixer.stickers.LutEffectFragment;
import com.sydetor.pixel.photomixer.stickers.MoodFilterFragment;
import com.sydetor.pixel.photomixer.stickers.PhotoFilterFragment;
import com.sydetor.pixel.photomixer.stickers.ReflexFragment;
import com.sydetor.pixel.photomixer.stickers.SceneryFilterFragment;
import com.sydetor.pixel.photomixer.stickers.SelfieFilterFragment;

/**
 * Row taps on either category list (vertical and horizontal). Positions follow the filter
 * categories: Selfie, Photo, Mood, Scenery, Food, B&W, Glow, Reflex. The chosen panel takes the
 * place of the open category panel on top of fragmentStack, so back still returns to the home
 * list with backStage 0.
 */
class CategoryItemListener implements AdapterView.OnItemClickListener {
    final SydetorFeaturesActivity activity;

    CategoryItemListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment fragment;
        switch (position) {
            case 0:
                // Each case stores the new instance in the activity's field for that panel,
                // replacing any earlier instance, so that field always refers to the panel now
                // shown.
                fragment = activity.selfieFragment = new SelfieFilterFragment();
                break;
            case 1:
                fragment = activity.photoFragment = new PhotoFilterFragment();
                break;
            case 2:
                fragment = activity.moodFragment = new MoodFilterFragment();
                break;
            case 3:
                fragment = activity.sceneryFragment = new SceneryFilterFragment();
                break;
            case 4:
                fragment = activity.foodFragment = new FoodFilterFragment();
                break;
            case 5:
                fragment = activity.lutFragment = new LutEffectFragment();
                break;
            case 6:
                fragment = activity.glowFragment = new GlowFragment();
                break;
            case 7:
                fragment = activity.reflexFragment = new ReflexFragment();
                break;
            default:
                // Any other position returns before anything changes: the popup, the image, the
                // container and the stack stay as they were.
                return;
        }
        // An open slider popup is closed before the swap so it does not stay over the new panel.
        if (activity.seekOnePopup != null && activity.seekOnePopup.isShowing()) {
            activity.seekOnePopup.dismiss();
        }
        // The picture shown is the committed one; a preview of the previous panel is dropped.
        activity.featureView.setImageURI(activity.workingImageUri);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment sits in the container and adds the new one; commit
        // only schedules this, so the swap happens after this method returns.
        transaction.replace(R.id.fragmentFeatureContainer, fragment);
        transaction.commit();
        // fragmentStack must not be empty here: on an empty list, size() - 1 is -1 and remove
        // throws IndexOutOfBoundsException. Removing the top before adding leaves the stack depth
        // unchanged.
        activity.fragmentStack.remove(activity.fragmentStack.size() - 1);
        activity.fragmentStack.add(fragment);
        // Reset on every switch, whatever value the previous panel left.
        activity.backStage = 0;
    }
}
