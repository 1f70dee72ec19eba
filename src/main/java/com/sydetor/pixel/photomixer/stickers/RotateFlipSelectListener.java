/*
 * Maps taps in RotateFlipFragment's list to activity actions after showing apply and compare and
 * hiding reset and save. Position 0 triggers the activity's back handling, 1 and 2 call flipImage
 * with that position, and 3 and 4 rotate right and left; any other position only changes the
 * buttons.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;

class RotateFlipSelectListener implements OnItemClickListener {
    final RotateFlipFragment owner;

    RotateFlipSelectListener(RotateFlipFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {

        owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);
        owner.activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.compareButton.setVisibility(View.VISIBLE);

        System.gc();
        switch (position) {
            case 0:
                // Goes through the activity's back handling rather than popping fragments here.
                owner.getActivity().onBackPressed();
                break;
            case 1:
                owner.activity.flipImage(1);
                break;
            case 2:
                owner.activity.flipImage(2);
                break;
            case 3:
                owner.activity.rotateRight();
                break;
            case 4:
                owner.activity.rotateLeft();
                break;
        }
    }
}
