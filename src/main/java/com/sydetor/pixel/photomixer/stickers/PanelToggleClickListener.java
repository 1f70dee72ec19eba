/*
 * Toggles the category lists when the food filter panel is clicked, sharing the static
 * isCategoryVisible flag with FoodFilterFragment and FilterSelectListener. Closing hides both
 * lists. Opening dismisses a seek popup that is showing, then shows the vertical list for
 * selectedCategoryIndex 0 or 180 or the horizontal list for 90 or 270. The panel icon follows the
 * flag.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;

class PanelToggleClickListener implements View.OnClickListener {
    final FoodFilterFragment owner;

    PanelToggleClickListener(FoodFilterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        if (SydetorFeaturesActivity.isCategoryVisible) {

            owner.activity.categoryList.setVisibility(View.GONE);
            owner.activity.horizontalCategoryList.setVisibility(View.GONE);

            SydetorFeaturesActivity.isCategoryVisible = false;
            owner.openPanelView.setImageResource(R.mipmap.ic_close_icon);

        } else {

            if(owner.activity.seekOnePopup != null && owner.activity.seekOnePopup.isShowing()){
                owner.activity.seekOnePopup.dismiss();
            }

            // Any other index shows neither list but still sets the flag true, so the next click
            // only hides them.
            if (SydetorFeaturesActivity.selectedCategoryIndex == 0 || SydetorFeaturesActivity.selectedCategoryIndex == 180) {

                owner.activity.categoryList.setVisibility(View.VISIBLE);
                owner.activity.horizontalCategoryList.setVisibility(View.GONE);

            } else if (SydetorFeaturesActivity.selectedCategoryIndex == 90 || SydetorFeaturesActivity.selectedCategoryIndex == 270) {

                owner.activity.categoryList.setVisibility(View.GONE);
                owner.activity.horizontalCategoryList.setVisibility(View.VISIBLE);

            }

            SydetorFeaturesActivity.isCategoryVisible = true;
            owner.openPanelView.setImageResource(R.mipmap.ic_open_icon);
        }
    }
}
