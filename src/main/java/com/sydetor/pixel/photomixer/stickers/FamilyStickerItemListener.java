/*
 * Handles taps on the family thumbnail list. It first resets the activity's action buttons and
 * sticker panel. Position 0 then replaces this fragment with the previous one from fragmentStack,
 * and any other position shows the family sticker one index lower. It works through the fragment's
 * activity, adapter and transaction fields, and stores the tapped position as selected whichever
 * branch runs.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class FamilyStickerItemListener implements OnItemClickListener {
    final FamilyStickerFragment   fragment;

    FamilyStickerItemListener(FamilyStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v,int position) {
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareButton.setVisibility(View.INVISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);

        // Clears any shown sticker before branching, so a back tap also leaves the panel empty.
        fragment.activity.clearStickerPanel();
        System.gc();
        switch (position) {
            case 0:
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                // The feature view must have a tag; reset and save are shown again only for the
                // tag "effect".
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
                // fragmentStack needs two or more entries here; the second from the top is shown
                // again, then the top is removed after the commit.
                android.support.v4.app.Fragment prevFragment = fragment.activity.fragmentStack.get(size-2);
                fragment.fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                fragment.fragmentTransaction.replace(R.id.fragmentFeatureContainer, prevFragment);
                fragment.fragmentTransaction.commit();
                fragment.activity.fragmentStack.remove(size-1);
                break;
            default:
                fragment.adapter.updateHoverState(position,v);
                // Position p previews familyStickerIds[p - 1]; for example, position 17 shows
                // sticker_fmly_17.
                fragment.activity.showStickerPanel(fragment.familyStickerIds[position-1]);
                break;
        }
        fragment.adapter.setSelectedPosition(position);
    }
}
