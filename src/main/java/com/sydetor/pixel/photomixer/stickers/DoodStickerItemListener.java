/*
 * Handles taps on the doodle thumbnail list. Each tap first resets the activity's action buttons
 * and clears its sticker panel. Position 0 then returns to the previous feature fragment, and any
 * other position shows the matching sticker. It reads the fragment's activity, adapter and
 * transaction fields, and records the tapped position as selected in both branches.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class DoodStickerItemListener implements OnItemClickListener {
    final DoodStickerFragment   fragment;

    DoodStickerItemListener(DoodStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v,int position) {
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareButton.setVisibility(View.INVISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);

        // Any earlier sticker preview is removed before either branch runs.
        fragment.activity.clearStickerPanel();
        System.gc();
        switch (position) {
            case 0:
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                // The feature view's tag must not be null; reset and save reappear only when that
                // tag is "effect".
                if(fragment.activity.featureView.getTag().toString().equals("effect")) {
                    fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                fragment.activity.compareButton.setVisibility(View.INVISIBLE);
                int size = fragment.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if(fragment.activity.fragmentStack.get(size-1) != fragment) {
                    break;
                }
                // fragmentStack must hold at least two entries here; the one below the top
                // replaces this fragment, and the top entry is popped after the commit.
                android.support.v4.app.Fragment prevFragment = fragment.activity.fragmentStack.get(size-2);
                fragment.fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                fragment.fragmentTransaction.replace(R.id.fragmentFeatureContainer, prevFragment);
                fragment.fragmentTransaction.commit();
                fragment.activity.fragmentStack.remove(size-1);
                break;
            default:
                fragment.adapter.updateHoverState(position,v);
                // Thumbnail position p shows sticker p - 1, so position 1 shows sticker_dood_1.
                fragment.activity.showStickerPanel(fragment.doodStickerIds[position-1]);
                break;
        }
        fragment.adapter.setSelectedPosition(position);
    }
}
