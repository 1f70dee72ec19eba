/*
 * Handles taps on the food filter list of a FoodFilterFragment. Each tap sets the action buttons,
 * hides both category lists, clears the static isCategoryVisible flag and shows the closed panel
 * icon. Then it highlights the item, stores the position as selectedFilter, marks the adapter's
 * selection and executes a new FoodLutApplyTask built from the owner.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class FilterSelectListener implements OnItemClickListener {
    /**
     * Fragment whose filterAdapter, selectedFilter and openPanelView each tap updates.
     */
    final FoodFilterFragment owner;

    FilterSelectListener(FoodFilterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {

        owner.activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);
        owner.activity.compareButton.setVisibility(View.VISIBLE);

        // Hiding both lists and clearing the shared flag keeps the panel in the same state
        // PanelToggleClickListener expects, so the next panel click opens the lists again.
        owner.activity.categoryList.setVisibility(View.GONE);
        owner.activity.horizontalCategoryList.setVisibility(View.GONE);

        SydetorFeaturesActivity.isCategoryVisible = false;
        owner.openPanelView.setImageResource(R.mipmap.ic_close_icon);

        System.gc();
        owner.filterAdapter.updateHover(position, v);
        // Every case stores the position unchanged, so for 0 to 28 selectedFilter equals position;
        // a position such as 29 matches no case and keeps the last value.
        switch (position) {
            case 0:
                owner.selectedFilter = 0;
                break;
            case 1:
                owner.selectedFilter = 1;
                break;
            case 2:
                owner.selectedFilter = 2;
                break;
            case 3:
                owner.selectedFilter = 3;
                break;
            case 4:
                owner.selectedFilter = 4;
                break;
            case 5:
                owner.selectedFilter = 5;
                break;
            case 6:
                owner.selectedFilter = 6;
                break;
            case 7:
                owner.selectedFilter = 7;
                break;
            case 8:
                owner.selectedFilter = 8;
                break;
            case 9:
                owner.selectedFilter = 9;
                break;
            case 10:
                owner.selectedFilter = 10;
                break;
            case 11:
                owner.selectedFilter = 11;
                break;
            case 12:
                owner.selectedFilter = 12;
                break;
            case 13:
                owner.selectedFilter = 13;
                break;
            case 14:
                owner.selectedFilter = 14;
                break;
            case 15:
                owner.selectedFilter = 15;
                break;
            case 16:
                owner.selectedFilter = 16;
                break;
            case 17:
                owner.selectedFilter = 17;
                break;
            case 18:
                owner.selectedFilter = 18;
                break;
            case 19:
                owner.selectedFilter = 19;
                break;
            case 20:
                owner.selectedFilter = 20;
                break;
            case 21:
                owner.selectedFilter = 21;
                break;
            case 22:
                owner.selectedFilter = 22;
                break;
            case 23:
                owner.selectedFilter = 23;
                break;
            case 24:
                owner.selectedFilter = 24;
                break;
            case 25:
                owner.selectedFilter = 25;
                break;
            case 26:
                owner.selectedFilter = 26;
                break;
            case 27:
                owner.selectedFilter = 27;
                break;
            case 28:
                owner.selectedFilter = 28;
                break;
        }
        owner.filterAdapter.setSelectedPosition(position);

        // A fresh task is built on every tap, after selectedFilter has been updated above.
        FoodLutApplyTask task = new FoodLutApplyTask(owner);
        task.execute();
    }
}
