/*
 * Handles taps on the seas sticker strip built by SeasStickerFragment, reading that fragment's
 * fields and driving its host activity's buttons, sticker panel and fragment stack. Each tap first
 * resets the action buttons and clears the sticker panel. Position 0 is the back item that swaps
 * the previous fragment back in, and any other position opens the matching sticker.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class SeasStickerClickListener implements OnItemClickListener{

    /**
     * The listener reads this fragment's package-private fields directly, so onCreateView must
     * have set them before any tap arrives.
     */
    final SeasStickerFragment owner;

    SeasStickerClickListener(SeasStickerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Default button state for a sticker pick; the back branch below overrides it.
        owner.activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.compareButton.setVisibility(View.INVISIBLE);
        owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);

        owner.activity.clearStickerPanel();

        System.gc();

        switch(position){
            case 0:
                owner.activity.applyRipple.setVisibility(View.INVISIBLE);
                //feature view tagged as effect
                if(owner.activity.featureView.getTag().toString().equals("effect")){
                    owner.activity.resetRipple.setVisibility(View.VISIBLE);
                    owner.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                owner.activity.compareButton.setVisibility(View.INVISIBLE);

                // The stack keeps the newest fragment at the end. With size 3, index 2 must be
                // this fragment and index 1 is the one shown again, so at least two entries are
                // needed.
                int catFragmentIndex = owner.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if(owner.activity.fragmentStack.get(catFragmentIndex - 1) != owner){
                    break;
                }
                Fragment subcategoryFragment = owner.activity.fragmentStack.get(catFragmentIndex - 2);
                owner.transaction.setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right);
                owner.transaction.replace(R.id.fragmentFeatureContainer,subcategoryFragment);
                // This uses the transaction begun in onCreateView, so a second back tap on the
                // same view instance is ignored above once it has been committed.
                owner.transaction.commit();
                owner.activity.fragmentStack.remove(catFragmentIndex - 1);

                break;
            default:
                owner.adapter.updateHoverState(position,v);
                // The thumbnail list has the back icon at 0, so positions are shifted by one
                // against stickerIds: position 3 opens stickerIds[2].
                owner.activity.showStickerPanel(owner.stickerIds[position - 1]);
                break;
        }

        // This runs for both branches, so the back item at 0 is also recorded as the selection.
        owner.adapter.setSelectedPosition(position);

    }

}
