/*
 * Toggles the category panel on each click, with the activity's isCategoryVisible flag deciding
 * the direction. Closing hides both lists. Opening dismisses a showing seekOnePopup and then shows
 * the list chosen by selectedCategoryIndex. In both branches the flag and the icon on
 * openPanelView are changed together.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.R;

/**
 * Opens or closes the activity's filter panel, keeping isPanelOpen and the icon in step with it.
 */
class PhotoPanelToggleListener implements View.OnClickListener {
    /**
     * The fragment whose activity owns the lists, flag and popup, and whose openPanelView shows
     * the state icon.
     */
    final PhotoFilterFragment host;

    PhotoPanelToggleListener(PhotoFilterFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View this_button) {
        // Only a true flag closes the panel; any tap while it is false takes the open branch.
        if (host.activity.isCategoryVisible == true) {
            host.activity.categoryList.setVisibility(View.GONE);
            host.activity.horizontalCategoryList.setVisibility(View.GONE);
            host.activity.isCategoryVisible = false;
            host.openPanelView.setImageResource(R.mipmap.ic_close_icon);
        } else {
            // A popup that is showing is closed first so that it does not sit over the opened
            // panel.
            if (host.activity.seekOnePopup != null && host.activity.seekOnePopup.isShowing()) {
                host.activity.seekOnePopup.dismiss();
            }
            // The upright panel is used at 0/180 degrees and the rotated one at 90/270. Any other
            // angle leaves both panels hidden but still marks the panel as open.
            if (host.activity.selectedCategoryIndex == 0 || host.activity.selectedCategoryIndex == 180) {
                host.activity.categoryList.setVisibility(View.VISIBLE);
                host.activity.horizontalCategoryList.setVisibility(View.GONE);

            } else if (host.activity.selectedCategoryIndex == 90 || host.activity.selectedCategoryIndex == 270) {
                host.activity.categoryList.setVisibility(View.GONE);
                host.activity.horizontalCategoryList.setVisibility(View.VISIBLE);

            }
            host.activity.isCategoryVisible = true;
            host.openPanelView.setImageResource(R.mipmap.ic_open_icon);
        }
    }
}
