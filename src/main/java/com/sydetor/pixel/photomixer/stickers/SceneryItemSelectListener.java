/*
 * Handles a tap on a scenery list item. It puts the activity's buttons and category lists into the
 * editing state, highlights the item, stores the chosen LUT index in the fragment's selectedFilter
 * and starts a new SceneryLutApplyTask for that fragment. The task is created only after
 * selectedFilter is set, so it sees the index chosen by this tap.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class SceneryItemSelectListener implements OnItemClickListener
{
    /**
     * The fragment whose activity, openPanelView, adapter and selectedFilter this listener
     * changes.
     */
    final SceneryFilterFragment fragment;

    SceneryItemSelectListener(SceneryFilterFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View itemView, int position)
    {
        // Apply and compare become visible while reset and save are hidden.
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        fragment.activity.compareButton.setVisibility(View.VISIBLE);
        fragment.activity.categoryList.setVisibility(View.GONE);
        fragment.activity.horizontalCategoryList.setVisibility(View.GONE);
        // Both category lists were hidden, so the shared flag is cleared and the panel icon shows
        // the closed state, matching what SceneryPanelToggleListener sets when it closes the
        // lists.
        SydetorFeaturesActivity.isCategoryVisible=false;
        fragment.openPanelView.setImageResource(R.mipmap.ic_close_icon);

        System.gc();

        // Moves the highlight to the tapped item before the selection changes.
        fragment.adapter.updateHover(position,itemView);

        // Each case from 0 to 33 sets selectedFilter to the position itself, so tapping position
        // 12 selects filterIcons[12]. The 34 cases match the 34 entries of filterIcons.
        switch(position)
        {
            case 0:

                fragment.selectedFilter=0;
                break;

            case 1:

                fragment.selectedFilter=1;
                break;

            case 2:

                fragment.selectedFilter=2;
                break;

            case 3:

                fragment.selectedFilter=3;
                break;

            case 4:

                fragment.selectedFilter=4;
                break;

            case 5:

                fragment.selectedFilter=5;
                break;

            case 6:

                fragment.selectedFilter=6;
                break;

            case 7:

                fragment.selectedFilter=7;
                break;

            case 8:

                fragment.selectedFilter=8;
                break;

            case 9:

                fragment.selectedFilter=9;
                break;

            case 10:

                fragment.selectedFilter=10;
                break;

            case 11:

                fragment.selectedFilter=11;
                break;

            case 12:

                fragment.selectedFilter=12;
                break;

            case 13:

                fragment.selectedFilter=13;
                break;

            case 14:

                fragment.selectedFilter=14;
                break;

            case 15:

                fragment.selectedFilter=15;
                break;

            case 16:

                fragment.selectedFilter=16;
                break;

            case 17:

                fragment.selectedFilter=17;
                break;

            case 18:

                fragment.selectedFilter=18;
                break;

            case 19:

                fragment.selectedFilter=19;
                break;

            case 20:

                fragment.selectedFilter=20;
                break;

            case 21:

                fragment.selectedFilter=21;
                break;

            case 22:

                fragment.selectedFilter=22;
                break;

            case 23:

                fragment.selectedFilter=23;
                break;

            case 24:

                fragment.selectedFilter=24;
                break;

            case 25:

                fragment.selectedFilter=25;
                break;

            case 26:

                fragment.selectedFilter=26;
                break;

            case 27:

                fragment.selectedFilter=27;
                break;

            case 28:

                fragment.selectedFilter=28;
                break;

            case 29:

                fragment.selectedFilter=29;
                break;

            case 30:

                fragment.selectedFilter=30;
                break;

            case 31:

                fragment.selectedFilter=31;
                break;

            case 32:

                fragment.selectedFilter=32;
                break;

            case 33:

                fragment.selectedFilter=33;
                break;

            // Any other position leaves selectedFilter unchanged, so the task started below uses
            // the previous choice.
            default:break;
        }

        fragment.adapter.setSelectedPosition(position);
        // A new task object is created for each tap and is handed the fragment whose state it
        // reads.
        new SceneryLutApplyTask(fragment).execute();
    }
}
