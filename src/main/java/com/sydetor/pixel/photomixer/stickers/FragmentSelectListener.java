/*
 * Reacts to a tap on an effect in LutEffectFragment's list. It shows apply and compare, hides
 * reset, save and both category lists, and marks the adapter's hovered and selected item. It then
 * records the chosen index and starts a LutListApplyTask. The task reads selectedIndex in the
 * background, so the index has to be set before execute is called.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class FragmentSelectListener implements OnItemClickListener {
    final LutEffectFragment fragment;

    FragmentSelectListener(LutEffectFragment lutEffectFragment) {
        this.fragment = lutEffectFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        this.fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        this.fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        this.fragment.activity.compareButton.setVisibility(View.VISIBLE);
        this.fragment.activity.categoryList.setVisibility(View.GONE);
        this.fragment.activity.horizontalCategoryList.setVisibility(View.GONE);
        // The static flag is shared with LutEffectFragment.onCreateView, which reads it to decide
        // whether the category lists reappear.
        SydetorFeaturesActivity.isCategoryVisible = false;
        this.fragment.openPanelView.setImageResource(R.mipmap.ic_close_icon);
        System.gc();
        this.fragment.adapter.updateHover(position, view);
        // selectedIndex ends up equal to position for positions 0 to 11, matching the twelve
        // entries of effectIcons. Tapping position 4 makes the task decode effectIcons[4], and any
        // other position leaves the previous index in place.
        switch (position) {
            case 0:
                this.fragment.selectedIndex = 0;
                break;
            case 1:
                this.fragment.selectedIndex = 1;
                break;
            case 2:
                this.fragment.selectedIndex = 2;
                break;
            case 3:
                this.fragment.selectedIndex = 3;
                break;
            case 4:
                this.fragment.selectedIndex = 4;
                break;
            case 5:
                this.fragment.selectedIndex = 5;
                break;
            case 6:
                this.fragment.selectedIndex = 6;
                break;
            case 7:
                this.fragment.selectedIndex = 7;
                break;
            case 8:
                this.fragment.selectedIndex = 8;
                break;
            case 9:
                this.fragment.selectedIndex = 9;
                break;
            case 10:
                this.fragment.selectedIndex = 10;
                break;
            case 11:
                this.fragment.selectedIndex = 11;
                break;
        }
        this.fragment.adapter.setSelectedPosition(position);
        new LutListApplyTask(this.fragment).execute(new Void[0]);
    }
}
