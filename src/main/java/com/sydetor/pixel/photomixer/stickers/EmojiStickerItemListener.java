/*
 * Reacts to taps on the emoji thumbnail list. Every tap shows the apply control, hides the others
 * and clears the sticker panel. Position 0 then goes back to the previous feature fragment; any
 * other position previews the matching emoji sticker. Through the fragment's fields it reaches the
 * activity, adapter and transaction, and it marks the tapped position as selected in both
 * branches.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class EmojiStickerItemListener implements OnItemClickListener {
    final EmojiStickerFragment   fragment;

    EmojiStickerItemListener(EmojiStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v,int position) {
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareButton.setVisibility(View.INVISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);

        // The previous sticker preview is cleared before the branch, so only the newly chosen
        // sticker appears.
        fragment.activity.clearStickerPanel();
        System.gc();
        switch (position) {
            case 0:
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                // Needs a non-null tag on the feature view; only the "effect" tag restores the
                // reset and save controls.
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
                // Requires at least two entries in fragmentStack; the entry below this fragment is
                // shown with custom animations, then the top entry is removed.
                android.support.v4.app.Fragment prevFragment = fragment.activity.fragmentStack.get(size-2);
                fragment.fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                fragment.fragmentTransaction.replace(R.id.fragmentFeatureContainer, prevFragment);
                fragment.fragmentTransaction.commit();
                fragment.activity.fragmentStack.remove(size-1);
                break;
            default:
                fragment.adapter.updateHoverState(position,v);
                // The back icon occupies position 0, so position 28 previews emojiStickerIds[27].
                fragment.activity.showStickerPanel(fragment.emojiStickerIds[position-1]);
                break;
        }
        fragment.adapter.setSelectedPosition(position);
    }
}
