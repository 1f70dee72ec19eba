/*
 * Toggles the activity's category list when the selfie fragment's panel is clicked, reading the
 * static isCategoryVisible flag as the current state and flipping it together with the panel icon.
 * Opening dismisses any seek popup that is showing before it shows a list.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;

class SelfiePanelToggleListener implements View.OnClickListener
{
    final SelfieFilterFragment fragment;

    SelfiePanelToggleListener(SelfieFilterFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v)
    {
        // When the list is visible, both lists are hidden, the flag is cleared and the close icon
        // is shown.
        if(SydetorFeaturesActivity.isCategoryVisible)
        {
            fragment.activity.categoryList.setVisibility(View.GONE);
            fragment.activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.isCategoryVisible=false;

            fragment.openPanelView.setImageResource(R.mipmap.ic_close_icon);
        }
        else
        {
            if(fragment.activity.seekOnePopup!=null&&fragment.activity.seekOnePopup.isShowing())
            {
                fragment.activity.seekOnePopup.dismiss();
            }

            // Index 0 or 180 selects the vertical list and 90 or 270 the horizontal one. For any
            // other index neither list changes, yet the flag is still set to true.
            if(SydetorFeaturesActivity.selectedCategoryIndex==0||SydetorFeaturesActivity.selectedCategoryIndex==180)
            {
                fragment.activity.categoryList.setVisibility(View.VISIBLE); fragment.activity.horizontalCategoryList.setVisibility(View.GONE);
            }
            else if(SydetorFeaturesActivity.selectedCategoryIndex==90||SydetorFeaturesActivity.selectedCategoryIndex==270)
            {
                fragment.activity.categoryList.setVisibility(View.GONE); fragment.activity.horizontalCategoryList.setVisibility(View.VISIBLE);
            }

            SydetorFeaturesActivity.isCategoryVisible=true;
            fragment.openPanelView.setImageResource(R.mipmap.ic_open_icon);
        }
    }
}
