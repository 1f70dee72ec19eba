/*
 * Handles taps on the travel sticker strip built by TravelStickerFragment, reading that fragment's
 * fields to change the host activity's buttons, sticker panel and fragment stack. Each tap resets
 * the action buttons and empties the panel first. Position 0 returns to the previous fragment, and
 * other positions display the chosen travel sticker. The adapter's selection is updated after
 * either branch.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class TravelStickerClickListener implements OnItemClickListener{

    /**
     * The listener depends on the fields this fragment fills in onCreateView.
     */
    final TravelStickerFragment owner;

    TravelStickerClickListener(TravelStickerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v, int position) {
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

                // Example: with three fragments stacked, index 2 must be this one and index 1
                // replaces it. Fewer than two entries would make the get calls throw.
                int catFragmentIndex = owner.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if(owner.activity.fragmentStack.get(catFragmentIndex - 1) != owner){
                    break;
                }
                Fragment subcategoryFragment = owner.activity.fragmentStack.get(catFragmentIndex - 2);
                owner.transaction.setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right);
                owner.transaction.replace(R.id.fragmentFeatureContainer,subcategoryFragment);
                // This commits the transaction begun in onCreateView. The stack check above keeps
                // a second back tap on the same view from reaching this point again.
                owner.transaction.commit();
                // Removing the top entry makes the restored fragment the new top, which the check
                // above relies on.
                owner.activity.fragmentStack.remove(catFragmentIndex - 1);


                break;
            default:
                owner.adapter.updateHoverState(position,v);
                // Sixteen stickers sit behind seventeen list items, so position p maps to
                // stickerIds[p - 1].
                owner.activity.showStickerPanel(owner.stickerIds[position - 1]);
                break;
        }

        owner.adapter.setSelectedPosition(position);

    }

}
