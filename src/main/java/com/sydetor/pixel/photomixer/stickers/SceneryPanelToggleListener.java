/*
 * Shows or hides the activity's category list when the scenery fragment's panel is clicked. The
 * static isCategoryVisible flag serves as the current state and is flipped together with the panel
 * icon. Before opening, any seek popup that is showing is dismissed, so the popup and the list are
 * never shown together.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;

class SceneryPanelToggleListener implements View.OnClickListener
{
    final SceneryFilterFragment fragment;

    SceneryPanelToggleListener(SceneryFilterFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v)
    {
        // When the list is visible, both lists are hidden and the close icon is shown.
        if(SydetorFeaturesActivity.isCategoryVisible)
        {
            fragment.activity.categoryList.setVisibility(View.GONE);fragment.activity.horizontalCategoryList.setVisibility(View.GONE);

            SydetorFeaturesActivity.isCategoryVisible=false;
            fragment.openPanelView.setImageResource(R.mipmap.ic_close_icon);
        }
        else
        {
            if(fragment.activity.seekOnePopup!=null&&
                    fragment.activity.seekOnePopup.isShowing())
            {
                fragment.activity.seekOnePopup.dismiss();
            }

            // Index 0 or 180 shows the vertical categoryList and 90 or 270 the horizontal one. Any
            // other index changes neither list, yet the flag still becomes true below.
            if(SydetorFeaturesActivity.selectedCategoryIndex==0||SydetorFeaturesActivity.selectedCategoryIndex==180)
            {
                fragment.activity.categoryList.setVisibility(View.VISIBLE);fragment.activity.horizontalCategoryList.setVisibility(View.GONE);
            }
            else if(SydetorFeaturesActivity.selectedCategoryIndex==90||SydetorFeaturesActivity.selectedCategoryIndex==270)
            {
                fragment.activity.categoryList.setVisibility(View.GONE);fragment.activity.horizontalCategoryList.setVisibility(View.VISIBLE);
            }

            SydetorFeaturesActivity.isCategoryVisible=true;
            fragment.openPanelView.setImageResource(R.mipmap.ic_open_icon);

        }
    }
}
