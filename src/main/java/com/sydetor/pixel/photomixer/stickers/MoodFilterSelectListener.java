/*
 * Handles a tap on an item in the mood filter list. It puts the editing controls into the
 * pending-preview state, closes the category panel and marks the tapped item in the adapter. It
 * then records the position as the fragment's selectedIndex and starts an ApplyLutTask built on
 * the same fragment. Each tap starts its own task, and nothing here cancels or waits on one that
 * is still running.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

/**
 * Click handler for the mood filter strip: shows the apply and compare controls, hides reset and
 * save, closes the category panel, then runs the selected filter on a background task.
 */
class MoodFilterSelectListener implements OnItemClickListener {
    /**
     * Supplies the activity controls, the adapter, openPanelView and selectedIndex that each tap
     * updates.
     */
    final MoodFilterFragment fragment;

    MoodFilterSelectListener(MoodFilterFragment moodFilterFragment) {
        this.fragment = moodFilterFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Apply and compare are shown and reset and save hidden, because a filter preview is
        // pending until the user confirms it.
        this.fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE hides reset and save but keeps the space they take in the
        // layout.
        this.fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        this.fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        this.fragment.activity.compareButton.setVisibility(View.VISIBLE);


        // Closes the panel the same way LutPanelToggleListener's close branch does, but without
        // checking whether it was open, so a tap on an already closed panel changes nothing
        // visible.
        this.fragment.activity.categoryList.setVisibility(View.GONE);
        this.fragment.activity.horizontalCategoryList.setVisibility(View.GONE);
        // Cleared together with hiding both category lists so the panel toggle sees the panel as
        // closed on its next tap.
        SydetorFeaturesActivity.isCategoryVisible = false;
        // The close icon is set next to the cleared flag so the toggle's icon agrees with the
        // state it will read.
        this.fragment.openPanelView.setImageResource(R.mipmap.ic_close_icon);
        // System.gc only requests a collection; the handler carries on whether or not one runs.
        System.gc();
        // The hover state is updated before the index is stored; the adapter gets the tapped view
        // directly.
        this.fragment.adapter.updateHover(position, view);
        // Each case stores the position unchanged, so positions 0 to 33 map to the same index. Any
        // other position leaves selectedIndex at its previous value and the old filter is
        // reapplied.
        switch (position) {
            // For example, a tap on position 5 stores 5, while a tap on 40 keeps the index stored
            // by the previous tap, or the field's initial value if there was none.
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
            case 12:
                this.fragment.selectedIndex = 12;
                break;
            case 13:
                this.fragment.selectedIndex = 13;
                break;
            case 14:
                this.fragment.selectedIndex = 14;
                break;
            case 15:
                this.fragment.selectedIndex = 15;
                break;
            case 16:
                this.fragment.selectedIndex = 16;
                break;
            case 17:
                this.fragment.selectedIndex = 17;
                break;
            case 18:
                this.fragment.selectedIndex = 18;
                break;
            case 19:
                this.fragment.selectedIndex = 19;
                break;
            case 20:
                this.fragment.selectedIndex = 20;
                break;
            case 21:
                this.fragment.selectedIndex = 21;
                break;
            case 22:
                this.fragment.selectedIndex = 22;
                break;
            case 23:
                this.fragment.selectedIndex = 23;
                break;
            case 24:
                this.fragment.selectedIndex = 24;
                break;
            case 25:
                this.fragment.selectedIndex = 25;
                break;
            case 26:
                this.fragment.selectedIndex = 26;
                break;
            case 27:
                this.fragment.selectedIndex = 27;
                break;
            case 28:
                this.fragment.selectedIndex = 28;
                break;
            case 29:
                this.fragment.selectedIndex = 29;
                break;
            case 30:
                this.fragment.selectedIndex = 30;
                break;
            case 31:
                this.fragment.selectedIndex = 31;
                break;
            case 32:
                this.fragment.selectedIndex = 32;
                break;
            case 33:
                this.fragment.selectedIndex = 33;
                break;
        }
        // The selection must be stored before the task starts, because the task reads
        // selectedIndex in doInBackground.
        this.fragment.adapter.setSelectedPosition(position);
        // A new task is made for each tap, since an AsyncTask can run only once.
        new ApplyLutTask(this.fragment).execute(new Void[0]);
    }
}
