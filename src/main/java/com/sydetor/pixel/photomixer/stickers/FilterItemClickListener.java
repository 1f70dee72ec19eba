/*
 * Reacts to a tap on one entry of PhotoFilterFragment's filter strip by changing the host
 * activity's controls, recording the tapped position on the fragment and on its adapter, and then
 * launching a PhotoLutApplyTask built from that fragment. The listener keeps no state beyond the
 * fragment reference, so every effect lands on fields of PhotoFilterFragment or of its
 * SydetorFeaturesActivity. Those fields are written before the task is constructed, so whatever
 * the task reads from the fragment already reflects this tap.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;

/**
 * Handles a tap on a filter item: it switches the UI to edit mode, closes the panel, marks the
 * item as selected and starts PhotoLutApplyTask.
 */
class FilterItemClickListener implements OnItemClickListener {
    /**
     * The fragment whose activity views, adapter, panel icon and selectedIndex are changed on each
     * tap; it is fixed at construction.
     */
    final PhotoFilterFragment host;

    FilterItemClickListener(PhotoFilterFragment fragment) {
        host = fragment;
    }

    /**
     * Called for a tap forwarded by the RecyclerTapListener that PhotoFilterFragment attaches to
     * its list; position is the adapter index of the tapped item and view is that item's view.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Apply and compare become visible while reset and save become INVISIBLE rather than GONE,
        // so those two keep their layout space and the control row does not shift.
        host.activity.applyRipple.setVisibility(View.VISIBLE);
        host.activity.resetRipple.setVisibility(View.INVISIBLE);
        host.activity.saveRipple.setVisibility(View.INVISIBLE);
        host.activity.compareButton.setVisibility(View.VISIBLE);
        // Both category lists are hidden whichever orientation was in use, and the flag is cleared
        // so that the panel toggle's next tap takes its opening branch instead of closing a list
        // that is already hidden.
        host.activity.categoryList.setVisibility(View.GONE);
        host.activity.horizontalCategoryList.setVisibility(View.GONE);
        host.activity.isCategoryVisible = false;
        // The close icon pairs with isCategoryVisible being false, the same pairing onCreateView
        // uses when the panel starts closed.
        host.openPanelView.setImageResource(R.mipmap.ic_close_icon);
        // This only asks the runtime to collect; it may do nothing, so no later step can depend on
        // memory actually being freed here.
        System.gc();
        host.adapter.updateHover(position, view);
        // Each case from 0 to 42 stores the position itself, matching the 43 drawables in the
        // fragment's container array; a tap at position 7 sets selectedIndex to 7. A position
        // outside 0 to 42 matches no case and leaves the previous selectedIndex unchanged.
        switch (position) {
            case 0:
                host.selectedIndex=0;
                break;
            case 1:
                host.selectedIndex=1;
                break;
            case 2:
                host.selectedIndex=2;
                break;
            case 3:
                host.selectedIndex=3;
                break;
            case 4:
                host.selectedIndex=4;
                break;
            case 5:
                host.selectedIndex=5;
                break;
            case 6:
                host.selectedIndex=6;
                break;
            case 7:
                host.selectedIndex=7;
                break;
            case 8:
                host.selectedIndex=8;
                break;
            case 9:
                host.selectedIndex=9;
                break;
            case 10:
                host.selectedIndex=10;
                break;
            case 11:
                host.selectedIndex=11;
                break;
            case 12:
                host.selectedIndex=12;
                break;
            case 13:
                host.selectedIndex=13;
                break;
            case 14:
                host.selectedIndex=14;
                break;
            case 15:
                host.selectedIndex=15;
                break;
            case 16:
                host.selectedIndex=16;
                break;
            case 17:
                host.selectedIndex=17;
                break;
            case 18:
                host.selectedIndex=18;
                break;
            case 19:
                host.selectedIndex=19;
                break;
            case 20:
                host.selectedIndex=20;
                break;
            case 21:
                host.selectedIndex=21;
                break;
            case 22:
                host.selectedIndex=22;
                break;
            case 23:
                host.selectedIndex=23;
                break;
            case 24:
                host.selectedIndex=24;
                break;
            case 25:
                host.selectedIndex=25;
                break;
            case 26:
                host.selectedIndex=26;
                break;
            case 27:
                host.selectedIndex=27;
                break;
            case 28:
                host.selectedIndex=28;
                break;
            case 29:
                host.selectedIndex=29;
                break;
            case 30:
                host.selectedIndex=30;
                break;
            case 31:
                host.selectedIndex=31;
                break;
            case 32:
                host.selectedIndex=32;
                break;
            case 33:
                host.selectedIndex=33;
                break;
            case 34:
                host.selectedIndex=34;
                break;
            case 35:
                host.selectedIndex=35;
                break;
            case 36:
                host.selectedIndex=36;
                break;
            case 37:
                host.selectedIndex=37;
                break;
            case 38:
                host.selectedIndex=38;
                break;
            case 39:
                host.selectedIndex=39;
                break;
            case 40:
                host.selectedIndex=40;
                break;
            case 41:
                host.selectedIndex=41;
                break;
            case 42:
                host.selectedIndex=42;
                break;
        }
        // The adapter gets the raw position even when the switch above matched no case.
        host.adapter.setSelectedPosition(position);
        // The task receives the whole fragment rather than the position, so it works from the
        // selection state written above.
        PhotoLutApplyTask task = new PhotoLutApplyTask(host);
        task.execute();
    }
}
