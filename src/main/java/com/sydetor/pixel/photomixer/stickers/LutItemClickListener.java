package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

/**
 * Handles taps on the LUT thumbnail list of a SelfieFilterFragment: resets the activity's toolbar
 * state, records the chosen LUT index and starts an LutApplyTask3 to render it.
 */
class LutItemClickListener implements OnItemClickListener
{
    final SelfieFilterFragment parent;

    LutItemClickListener(SelfieFilterFragment selfieFilterFragment) {
        this.parent = selfieFilterFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Apply and compare are shown while reset and save are hidden, so a pending filter must be
        // applied before the image can be reset or saved.
        this.parent.activity.applyRipple.setVisibility(View.VISIBLE);
        this.parent.activity.resetRipple.setVisibility(View.INVISIBLE);
        this.parent.activity.saveRipple.setVisibility(View.INVISIBLE);
        this.parent.activity.compareButton.setVisibility(View.VISIBLE);
        this.parent.activity.categoryList.setVisibility(View.GONE);
        this.parent.activity.horizontalCategoryList.setVisibility(View.GONE);
        // Leaving category mode here goes together with hiding the sub menu panel and bar above.
        SydetorFeaturesActivity.isCategoryVisible = false;
        this.parent.closeButton.setImageResource(R.mipmap.ic_close_icon);
        System.gc();
        // Highlighting happens before the LUT task starts, so the selection shows even while the
        // filter is still rendering.
        this.parent.adapter.updateHover(position, view);
        // Each case stores the position unchanged, so selectedLut equals the tapped position for 0
        // to 40. Any other position leaves the previous selectedLut in place, and the task then
        // reapplies that LUT. The value indexes lutResources in LutApplyTask3, so the list must
        // not hold more entries than lutResources.
        switch (position) {
            case 0:
                parent.selectedLut = 0;
                break;
            case 1:
                parent.selectedLut = 1;
                break;
            case 2:
                parent.selectedLut = 2;
                break;
            case 3:
                parent.selectedLut = 3;
                break;
            case 4:
                parent.selectedLut = 4;
                break;
            case 5:
                parent.selectedLut = 5;
                break;
            case 6:
                parent.selectedLut = 6;
                break;
            case 7:
                parent.selectedLut = 7;
                break;
            case 8:
                parent.selectedLut = 8;
                break;
            case 9:
                parent.selectedLut = 9;
                break;
            case 10:
                parent.selectedLut = 10;
                break;
            case 11:
                parent.selectedLut = 11;
                break;
            case 12:
                parent.selectedLut = 12;
                break;
            case 13:
                parent.selectedLut = 13;
                break;
            case 14:
                parent.selectedLut = 14;
                break;
            case 15:
                parent.selectedLut = 15;
                break;
            case 16:
                parent.selectedLut = 16;
                break;
            case 17:
                parent.selectedLut = 17;
                break;
            case 18:
                parent.selectedLut = 18;
                break;
            case 19:
                parent.selectedLut = 19;
                break;
            case 20:
                parent.selectedLut = 20;
                break;
            case 21:
                parent.selectedLut = 21;
                break;
            case 22:
                parent.selectedLut = 22;
                break;
            case 23:
                parent.selectedLut = 23;
                break;
            case 24:
                parent.selectedLut = 24;
                break;
            case 25:
                parent.selectedLut = 25;
                break;
            case 26:
                parent.selectedLut = 26;
                break;
            case 27:
                parent.selectedLut = 27;
                break;
            case 28:
                parent.selectedLut = 28;
                break;
            case 29:
                parent.selectedLut = 29;
                break;
            case 30:
                parent.selectedLut = 30;
                break;
            case 31:
                parent.selectedLut = 31;
                break;
            case 32:
                parent.selectedLut = 32;
                break;
            case 33:
                parent.selectedLut = 33;
                break;
            case 34:
                parent.selectedLut = 34;
                break;
            case 35:
                parent.selectedLut = 35;
                break;
            case 36:
                parent.selectedLut = 36;
                break;
            case 37:
                parent.selectedLut = 37;
                break;
            case 38:
                parent.selectedLut = 38;
                break;
            case 39:
                parent.selectedLut = 39;
                break;
            case 40:
                parent.selectedLut = 40;
                break;
        }
        // Stored in the adapter after the switch; highlightItem above only changes the tapped
        // view.
        this.parent.adapter.setSelectedPosition(position);
        // A new task is created per tap because an AsyncTask instance can only be executed once.
        new LutApplyTask3(this.parent).execute(new Void[0]);
    }
}
