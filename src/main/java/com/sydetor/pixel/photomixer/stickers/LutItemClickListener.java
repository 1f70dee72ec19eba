/*
 * Reacts to a tap on a LUT thumbnail of a SelfieFilterFragment. The tap first switches the host
 * activity's toolbar to its preview state and hides both category lists. It then moves the
 * adapter's hover and selection to the tapped item, stores the index in the fragment's
 * selectedFilter and starts a SelfieLutApplyTask built on that fragment. The fragment, its adapter
 * and the activity's views are all reached through the parent field, so they must exist before the
 * first tap.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

/**
 * Handles taps on the LUT thumbnail list of a SelfieFilterFragment: resets the activity's toolbar
 * state, records the chosen LUT index and starts an SelfieLutApplyTask to render it.
 */
class LutItemClickListener implements OnItemClickListener
{
    /**
     * Fragment whose activity, adapter, icon view and selectedFilter each tap reads or writes; set
     * once in the constructor.
     */
    final SelfieFilterFragment parent;

    LutItemClickListener(SelfieFilterFragment selfieFilterFragment) {
        this.parent = selfieFilterFragment;
    }

    /**
     * Called with the adapter position of the tapped item; the view is the tapped item and is
     * passed on to the adapter's hover update.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Apply and compare become visible while reset and save are hidden, so the toolbar shows
        // its preview state.
        this.parent.activity.applyRipple.setVisibility(View.VISIBLE);
        this.parent.activity.resetRipple.setVisibility(View.INVISIBLE);
        this.parent.activity.saveRipple.setVisibility(View.INVISIBLE);
        this.parent.activity.compareButton.setVisibility(View.VISIBLE);
        // Both category lists are collapsed, and the static flag below records for the activity
        // that they are hidden.
        this.parent.activity.categoryList.setVisibility(View.GONE);
        this.parent.activity.horizontalCategoryList.setVisibility(View.GONE);
        SydetorFeaturesActivity.isCategoryVisible = false;
        // Puts the close icon on the panel toggle to match the collapsed category lists.
        this.parent.openPanelView.setImageResource(R.mipmap.ic_close_icon);
        // Requests a garbage collection before a new LUT render; the runtime may ignore the
        // request.
        System.gc();
        // The hover moves before the filter index and the selection are updated, and all three use
        // the same position.
        this.parent.adapter.updateHover(position, view);
        // Each case stores the position unchanged, so selectedLut equals the tapped position for 0
        // to 40. Any other position leaves the previous selectedLut in place, and the task then
        // reapplies that LUT. The value indexes lutResources in SelfieLutApplyTask, so the list must
        // not hold more entries than lutResources.
        switch (position) {
            case 0:
                parent.selectedFilter = 0;
                break;
            case 1:
                parent.selectedFilter = 1;
                break;
            case 2:
                parent.selectedFilter = 2;
                break;
            case 3:
                parent.selectedFilter = 3;
                break;
            case 4:
                parent.selectedFilter = 4;
                break;
            case 5:
                parent.selectedFilter = 5;
                break;
            case 6:
                parent.selectedFilter = 6;
                break;
            case 7:
                parent.selectedFilter = 7;
                break;
            case 8:
                parent.selectedFilter = 8;
                break;
            case 9:
                parent.selectedFilter = 9;
                break;
            case 10:
                parent.selectedFilter = 10;
                break;
            case 11:
                parent.selectedFilter = 11;
                break;
            case 12:
                parent.selectedFilter = 12;
                break;
            case 13:
                parent.selectedFilter = 13;
                break;
            case 14:
                parent.selectedFilter = 14;
                break;
            case 15:
                parent.selectedFilter = 15;
                break;
            case 16:
                parent.selectedFilter = 16;
                break;
            case 17:
                parent.selectedFilter = 17;
                break;
            case 18:
                parent.selectedFilter = 18;
                break;
            case 19:
                parent.selectedFilter = 19;
                break;
            case 20:
                parent.selectedFilter = 20;
                break;
            case 21:
                parent.selectedFilter = 21;
                break;
            case 22:
                parent.selectedFilter = 22;
                break;
            case 23:
                parent.selectedFilter = 23;
                break;
            case 24:
                parent.selectedFilter = 24;
                break;
            case 25:
                parent.selectedFilter = 25;
                break;
            case 26:
                parent.selectedFilter = 26;
                break;
            case 27:
                parent.selectedFilter = 27;
                break;
            case 28:
                parent.selectedFilter = 28;
                break;
            case 29:
                parent.selectedFilter = 29;
                break;
            case 30:
                parent.selectedFilter = 30;
                break;
            case 31:
                parent.selectedFilter = 31;
                break;
            case 32:
                parent.selectedFilter = 32;
                break;
            case 33:
                parent.selectedFilter = 33;
                break;
            case 34:
                parent.selectedFilter = 34;
                break;
            case 35:
                parent.selectedFilter = 35;
                break;
            case 36:
                parent.selectedFilter = 36;
                break;
            case 37:
                parent.selectedFilter = 37;
                break;
            case 38:
                parent.selectedFilter = 38;
                break;
            case 39:
                parent.selectedFilter = 39;
                break;
            case 40:
                parent.selectedFilter = 40;
                break;
        }
        // The selection is set for any position, including one the switch did not map, so there
        // the highlight and selectedFilter can differ.
        this.parent.adapter.setSelectedPosition(position);
        // The task is given the parent rather than the index, so the LUT it renders depends on the
        // selectedFilter written just above. A new task object is built on every tap.
        new SelfieLutApplyTask(this.parent).execute(new Void[0]);
    }
}
