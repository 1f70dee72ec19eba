/*
 * Toggles the activity's category panel from the static isCategoryVisible flag and keeps the
 * owner's toggle icon in step with it.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;

class GlowPanelClickListener implements View.OnClickListener
{
    final GlowFragment owner;

    GlowPanelClickListener(GlowFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        if(SydetorFeaturesActivity.isCategoryVisible)
        {
            owner.activity.categoryList.setVisibility(View.GONE);
            owner.activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.isCategoryVisible=false;
            owner.panelToggleImage.setImageResource(R.mipmap.ic_close_icon);
        }
        else
        {
            // Opening dismisses any seek popup first. It then shows the vertical list for index 0
            // or 180, or the horizontal one for 90 or 270. For any other index neither list is
            // shown, yet the flag and icon still switch to open.
            if (owner.activity.seekOnePopup != null && owner.activity.seekOnePopup.isShowing()) {
                owner.activity.seekOnePopup.dismiss();
            }
            if (SydetorFeaturesActivity.selectedCategoryIndex == 0 || SydetorFeaturesActivity.selectedCategoryIndex == 180) {
                owner.activity.categoryList.setVisibility(View.VISIBLE);
                owner.activity.horizontalCategoryList.setVisibility(View.GONE);
            } else if (SydetorFeaturesActivity.selectedCategoryIndex == 90 || SydetorFeaturesActivity.selectedCategoryIndex == 270) {
                owner.activity.categoryList.setVisibility(View.GONE);
                owner.activity.horizontalCategoryList.setVisibility(View.VISIBLE);
            }
            SydetorFeaturesActivity.isCategoryVisible=true;
            owner.panelToggleImage.setImageResource(R.mipmap.ic_open_icon);
        }
    }
}
