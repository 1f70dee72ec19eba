/*
 * Opens or closes the activity's category list each time the mood panel is tapped, flipping
 * activity.isCategoryVisible and the panel icon together. Opening follows
 * MoodFilterFragment.onCreateView: a showing seekOnePopup is dismissed first, then
 * selectedCategoryIndex 0 or 180 shows categoryList and 90 or 270 shows horizontalCategoryList.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.R;

class MoodPanelToggleClickListener implements View.OnClickListener {
    final MoodFilterFragment host;

    MoodPanelToggleClickListener(MoodFilterFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View this_button) {
        if (host.activity.isCategoryVisible==true) {
            host.activity.categoryList.setVisibility(View.GONE);
            host.activity.horizontalCategoryList.setVisibility(View.GONE);
            host.activity.isCategoryVisible=false;
            host.openPanelView.setImageResource(R.mipmap.ic_close_icon);
        }else{
            if (host.activity.seekOnePopup != null && host.activity.seekOnePopup.isShowing()){
                host.activity.seekOnePopup.dismiss();
            }
            // Any other index shows neither list, yet the flag still becomes true, so the next tap
            // takes the closing branch.
            if(host.activity.selectedCategoryIndex==0||host.activity.selectedCategoryIndex==180)
            {
                host.activity.categoryList.setVisibility(View.VISIBLE);
                host.activity.horizontalCategoryList.setVisibility(View.GONE);

            }else if(host.activity.selectedCategoryIndex==90||host.activity.selectedCategoryIndex==270){
                host.activity.categoryList.setVisibility(View.GONE);
                host.activity.horizontalCategoryList.setVisibility(View.VISIBLE);

            }
            host.activity.isCategoryVisible=true;
            host.openPanelView.setImageResource(R.mipmap.ic_open_icon);
        }
    }
}
