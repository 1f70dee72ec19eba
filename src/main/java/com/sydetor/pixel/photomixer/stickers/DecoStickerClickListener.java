/*
 * Turns taps on the deco sticker strip into actions on SydetorFeaturesActivity. Each tap resets
 * the toolbar buttons and clears the sticker panel. Entry 0 then goes back to the previous
 * fragment in the activity's fragmentStack by committing the transaction that DecoStickerFragment
 * began in onCreateView. Any other entry shows the matching full-size sticker. Either way, the
 * adapter then records the tapped position as selected.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;

class DecoStickerClickListener implements OnItemClickListener {

    final DecoStickerFragment fragment;
    DecoStickerClickListener(DecoStickerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View view, int position) {
        // Every tap starts from the same state, with only Apply visible and no sticker on the
        // panel. The back branch then overrides this.
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareButton.setVisibility(View.INVISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        fragment.activity.clearStickerPanel();

        System.gc();
        switch (position){
            case 0:
                // The first entry is the back button: return to the previous feature fragment
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                // featureView must carry a tag, or toString throws NullPointerException. Only the
                // tag "effect" brings Reset and Save back.
                String tag= fragment.activity.featureView.getTag().toString();
                if(tag.equals("effect")){
                    fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                fragment.activity.compareButton.setVisibility(View.INVISIBLE);
                int fragmentStackCount = fragment.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if(fragment.activity.fragmentStack.get(fragmentStackCount - 1) != fragment){
                    break;
                }
                Fragment prevFrag = fragment.activity.fragmentStack.get(fragmentStackCount - 2);
                fragment.transaction
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                R.anim.enter_from_left, R.anim.exit_to_right);
                fragment.transaction.replace(R.id.fragmentFeatureContainer, prevFrag);
                fragment.transaction.commit();
                // The entry is popped after the commit, so prevFrag becomes the top and a repeated
                // back tap stops at the check above.
                fragment.activity.fragmentStack.remove(fragmentStackCount - 1);
                break;
            default:
                fragment.adapter.updateHoverState(position, view);
                // Position n selects stickerIds[n - 1] because slot 0 of the strip is the back
                // icon. For example, tapping position 1 shows sticker_deco_1.
                fragment.activity.showStickerPanel(fragment.stickerIds[position - 1]);
        }

        // This also runs for the back entry, because break leaves only the switch. Position 0 is
        // then stored as selected.
        fragment.adapter.setSelectedPosition(position);
    }

}
