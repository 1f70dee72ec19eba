/*
 * Opens or closes the activity's category lists when the panel in a ReflexFragment is clicked, and
 * flips the panel icon to match. The visible state is kept in the static
 * SydetorFeaturesActivity.isCategoryVisible flag, which ReflexFragment also reads when it builds
 * its view.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;

class PanelToggleListener implements View.OnClickListener {

    final ReflexFragment fragment;

    PanelToggleListener(ReflexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closing hides both lists whatever the layout. Opening picks one list from
        // selectedCategoryIndex below.
        if (SydetorFeaturesActivity.isCategoryVisible) {
            fragment.activity.categoryList.setVisibility(View.GONE);
            fragment.activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.isCategoryVisible = false;
            fragment.panelIcon.setImageResource(R.mipmap.ic_close_icon);
        } else {
            if (fragment.activity.seekOnePopup != null) {
                if (fragment.activity.seekOnePopup.isShowing()) {
                    fragment.activity.seekOnePopup.dismiss();
                }
            }
            fragment.panelIcon.setImageResource(R.mipmap.ic_open_icon);
            // 0 and 180 show the vertical list, and 90 and 270 show the horizontal one. Any other
            // value leaves both lists unchanged but still marks them visible.
            switch (SydetorFeaturesActivity.selectedCategoryIndex) {
                case 0:
                case 180:
                    fragment.activity.categoryList.setVisibility(View.VISIBLE);
                    fragment.activity.horizontalCategoryList.setVisibility(View.GONE);
                    break;
                case 90:
                case 270:
                    fragment.activity.categoryList.setVisibility(View.GONE);
                    fragment.activity.horizontalCategoryList.setVisibility(View.VISIBLE);
                    break;
            }

            SydetorFeaturesActivity.isCategoryVisible = true;
        }
    }
}
