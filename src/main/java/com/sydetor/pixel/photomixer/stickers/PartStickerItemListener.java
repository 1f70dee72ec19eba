/*
 * Handles taps in the part sticker strip by driving the host activity's buttons, sticker panel and
 * fragment stack through fields its owner fills in onCreateView, so it works only once that view
 * exists. Position 0 navigates back, and every other position previews one sticker.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class PartStickerItemListener implements OnItemClickListener {
    final PartStickerFragment owner;

    PartStickerItemListener(PartStickerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(final View view, final int position) {

        // Defaults for any tap: apply is shown, the other buttons are hidden and the panel is
        // emptied; the back branch then overrides some of them.
        owner.activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.compareButton.setVisibility(View.INVISIBLE);
        owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);
        owner.activity.clearStickerPanel();
        System.gc();
        switch (position){
            case 0:
                owner.activity.applyRipple.setVisibility(View.INVISIBLE);
                if(owner.activity.featureView.getTag().toString().equals("effect")){
                    owner.activity.resetRipple.setVisibility(View.VISIBLE);
                    owner.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                owner.activity.compareButton.setVisibility(View.INVISIBLE);
                int size = owner.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if(owner.activity.fragmentStack.get(size - 1) != owner){
                    break;
                }
                // Example: with the stack [A, this] of size 2, A at index 0 replaces this fragment
                // and index 1 is removed, leaving [A].
                Fragment fragment = owner.activity.fragmentStack.get(size - 2);
                owner.transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                owner.transaction.replace(R.id.fragmentFeatureContainer, fragment);
                owner.transaction.commit();
                owner.activity.fragmentStack.remove(size - 1);
                break;
            default:
                owner.adapter.updateHoverState(position, view);
                // Shifted by one for the back cell, so position 1 shows stickerIds[0].
                owner.activity.showStickerPanel(owner.stickerIds[position-1]);
                break;
        }
        // Runs for the back tap too, so position 0 becomes the selected one.
        owner.adapter.setSelectedPosition(position);
    }
}
