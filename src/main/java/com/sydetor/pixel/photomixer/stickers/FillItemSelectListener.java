/*
 * Handles taps on the fill list of a HorizontalListFragment. Every tap first sets the activity's
 * action buttons (apply and compare shown, reset and save hidden) and dismisses a seek popup that
 * is showing. Position 0 acts as a back step: it swaps the feature container to the fragment below
 * the owner on the activity's fragmentStack, removes the owner from that stack and shows the
 * working image again. Positions 1 through 25 highlight the tapped item and open the activity's
 * opacity popup with the fill drawable whose number equals the position. The adapter's selected
 * position is set after the switch for every tap.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class FillItemSelectListener implements OnItemClickListener {
    /**
     * Fragment through which each tap reaches the activity, the adapter and the fragment manager;
     * set once in the constructor.
     */
    final HorizontalListFragment owner;

    FillItemSelectListener(HorizontalListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {

        // Default button state for a fill pick; case 0 hides apply and compare again and may show
        // reset and save.
        owner.activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.compareButton.setVisibility(View.VISIBLE);
        owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);

        // The null check covers a popup that was never created before this tap.
        if (owner.activity.seekOnePopup != null && owner.activity.seekOnePopup.isShowing()) {
            owner.activity.seekOnePopup.dismiss();
        }

        System.gc();
        FragmentTransaction fragTran;
        // These placeholders matter only in case 0, which gives both real values before it uses
        // them.
        int backFragIndex = -1;
        Fragment previousPopped = null;

        switch (position) {

            case 0:
                // Back step: apply and compare are hidden because the fill list is being left.
                owner.activity.applyRipple.setVisibility(View.INVISIBLE);
                owner.activity.compareButton.setVisibility(View.INVISIBLE);

                // getTag() must be non-null here or toString() throws; only the tag "effect"
                // brings reset and save back.
                if (owner.activity.featureView.getTag().toString().equals("effect")) {
                    owner.activity.resetRipple.setVisibility(View.VISIBLE);
                    owner.activity.saveRipple.setVisibility(View.VISIBLE);
                }

                fragTran = owner.getFragmentManager().beginTransaction();
                // With three entries on the stack, for example, index 2 is the owner's slot and
                // index 1 is the fragment to return to.
                backFragIndex = owner.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if (owner.activity.fragmentStack.get(backFragIndex - 1) != owner) {
                    // Leaving here skips the replace and the stack removal, but
                    // setSelectedPosition below still runs.
                    break;
                }
                // Needs at least two entries; with the owner alone on the stack, index
                // backFragIndex - 2 is -1 and get throws.
                previousPopped = owner.activity.fragmentStack.get(backFragIndex - 2);

                // The first pair animates this replace; the second pair is for popping a
                // back-stack entry, and this transaction adds none.
                fragTran.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                fragTran.replace(R.id.fragmentFeatureContainer, previousPopped);
                fragTran.commit();

                // commit() only schedules the replace, so the stack entry is removed before the
                // fragments swap on screen.
                owner.activity.fragmentStack.remove(backFragIndex - 1);
                // Puts the image at workingImageUri back into featureView as the owner's list
                // closes.
                owner.activity.featureView.setImageURI(owner.activity.workingImageUri);
                owner.activity.backButtonLayout.setVisibility(View.VISIBLE);
                break;

            case 1:
                // Each numbered case follows this pattern: highlight the tapped view, then open
                // the opacity popup for v with fill_N where N equals the position.
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_1, v);
                break;
            case 2:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_2, v);
                break;
            case 3:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_3, v);
                break;
            case 4:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_4, v);
                break;
            case 5:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_5, v);
                break;
            case 6:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_6, v);
                break;
            case 7:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_7, v);
                break;
            case 8:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_8, v);
                break;
            case 9:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_9, v);
                break;
            case 10:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_10, v);
                break;
            case 11:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_11, v);
                break;
            case 12:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_12, v);
                break;
            case 13:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_13, v);
                break;
            case 14:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_14, v);
                break;
            case 15:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_15, v);
                break;
            case 16:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_16, v);
                break;
            case 17:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_17, v);
                break;
            case 18:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_18, v);
                break;
            case 19:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_19, v);
                break;
            case 20:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_20, v);
                break;
            case 21:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_21, v);
                break;
            case 22:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_22, v);
                break;
            case 23:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_23, v);
                break;
            case 24:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_24, v);
                break;
            case 25:
                owner.adapter.updateHover(position, v);
                owner.activity.showOpacityPopup(R.drawable.fill_25, v);
                break;
        }
        // Also runs for position 0 and for any position above 25, which matches no case and does
        // nothing else.
        owner.adapter.setSelectedPosition(position);
    }
}
