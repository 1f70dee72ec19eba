/*
 * Flips the shared category panel between closed and open on each click, with the static
 * isCategoryVisible flag on SydetorFeaturesActivity as the only record of its state. Closing hides
 * both lists. Opening first dismisses seekOnePopup if it is showing, then shows the list chosen by
 * selectedCategoryIndex. The icon on the fragment's openPanelView is changed in the same step as
 * the flag, so the two stay in step as long as other code changes them together.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;

/**
 * Toggles the category panel for LutEffectFragment. A tap closes the panel when it is open;
 * otherwise it dismisses any seek popup and opens the list that matches categoryCounter.
 */
class LutPanelToggleListener implements View.OnClickListener {
    /**
     * Source of the activity that owns the lists and popup, and of the openPanelView that shows
     * the panel icon.
     */
    final LutEffectFragment fragment;

    LutPanelToggleListener(LutEffectFragment lutEffectFragment) {
        this.fragment = lutEffectFragment;
    }

    @Override
    public void onClick(View view) {
        // The flag is static, so a close done elsewhere, as in MoodFilterSelectListener, makes the
        // next tap here open the panel.
        if (SydetorFeaturesActivity.isCategoryVisible) {
            this.fragment.activity.categoryList.setVisibility(View.GONE);
            this.fragment.activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.isCategoryVisible = false;
            this.fragment.openPanelView.setImageResource(R.mipmap.ic_close_icon);
            // Returns early so the close branch never reaches the open logic below.
            return;
        }
        // The null check covers a popup that has not been created yet.
        if (this.fragment.activity.seekOnePopup != null) {
            if (this.fragment.activity.seekOnePopup.isShowing()) {
                this.fragment.activity.seekOnePopup.dismiss();
            }
        }
        // At 0 or 180 degrees the vertical list is used, at 90 or 270 the horizontal one. Any
        // other value changes neither list but still marks the panel as open.
        if (SydetorFeaturesActivity.selectedCategoryIndex == 0 || SydetorFeaturesActivity.selectedCategoryIndex == 180) {
            this.fragment.activity.categoryList.setVisibility(View.VISIBLE);
            this.fragment.activity.horizontalCategoryList.setVisibility(View.GONE);
        } else if (SydetorFeaturesActivity.selectedCategoryIndex == 90 || SydetorFeaturesActivity.selectedCategoryIndex == 270) {
            this.fragment.activity.categoryList.setVisibility(View.GONE);
            this.fragment.activity.horizontalCategoryList.setVisibility(View.VISIBLE);
        }
        SydetorFeaturesActivity.isCategoryVisible = true;
        this.fragment.openPanelView.setImageResource(R.mipmap.ic_open_icon);
    }
}
