/*
 * Handles taps on the sticker category list owned by a QuoteListFragment. Position 0 goes back: it
 * pops that fragment off the activity's fragment stack, shows the entry below it, reloads the
 * working image as a bitmap and clears the quote overlay. Positions 1 to 13 each create a new
 * category fragment and store it in the matching featureFragment field. The new fragment is placed
 * in the feature container and pushed onto the stack. Every case uses the transaction that the
 * list fragment began in onCreateView instead of beginning its own.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

import java.io.IOException;

class QuoteItemClickListener implements OnItemClickListener {
    final QuoteListFragment fragment;

    QuoteItemClickListener(QuoteListFragment emojiListFragment) {
        this.fragment = emojiListFragment;
    }

    /**
     * Unlike the effect listener, nothing changes before the switch. Positions above 13 match no
     * case and only trigger the collection request.
     */
    @Override
    public void onItemClick(View view, int position) {
        // The collection is requested before any category fragment or bitmap is created.
        System.gc();
        switch (position) {
            case 0:
                // Only apply and compare are hidden here. The split view keeps its state, and
                // reset and save change only if the tag check below shows them.
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                fragment.activity.compareButton.setVisibility(View.INVISIBLE);
                // The tag must not be null, and reset and save are shown only for the "effect"
                // tag.
                if(fragment.activity.featureView.getTag().toString().equals("effect"))
                {
                    fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                // For a stack [X, this list], size 2 puts this fragment at 1 and X at 0, and X is
                // placed in the container. The code assumes at least two entries once the check
                // passes.
                int index =  (int)fragment.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if(fragment.activity.fragmentStack.get(index -1) != fragment)
                {
                    break;
                }
                Fragment fragment1 = fragment.activity.fragmentStack.get(index -2);
                // Going back uses the right-entering animation pair first, the mirror of the
                // left-entering pair that cases 1 to 13 use when opening a category.
                fragment.transaction.setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right);
                fragment.transaction.replace(R.id.fragmentFeatureContainer, fragment1);
                fragment.transaction.commit();
                // Popping after the commit call leaves the stack's top equal to the fragment now
                // in the container.
                fragment.activity.fragmentStack.remove(index -1);
                fragment.activity.backButtonLayout.setVisibility(View.INVISIBLE);
                // If decoding throws an IOException, the exception is only printed and bitmap
                // stays null, so setImageBitmap(null) blanks the main view.
                Bitmap bitmap = null;
                try {
                    // The image is decoded through the host activity's content resolver, while the
                    // effect listener passes the URI to setImageURI.
                    bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.activity.workingImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fragment.activity.featureView.setImageBitmap(bitmap);
                // Leaving the sticker screen drops the sticker flag. It also hides and empties
                // the quote overlay, so no sticker preview survives.
                fragment.activity.quoteActive = false;
                fragment.activity.quoteView.setVisibility(View.INVISIBLE);
                fragment.activity.featureView.setVisibility(View.VISIBLE);
                fragment.activity.quoteView.setImageBitmap(null);
                break;
            case 1:
                // Each tap builds a new instance and overwrites the field, so the field refers
                // only to the latest fragment of that kind.
                fragment.featureFragment1 = new LoveStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment1);
                fragment.transaction.commit();
                // The push comes after the commit call, so the new category is on top and this
                // list sits at index - 2 from it.
                fragment.activity.fragmentStack.add(fragment.featureFragment1);
                break;
            case 2:
                // Cases 2 to 13 repeat case 1 with the next category class and field number.
                fragment.featureFragment2 = new TwinStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment2);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment2);
                break;
            case 3:
                fragment.featureFragment3 = new DoodStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment3);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment3);
                break;
            case 4:
                fragment.featureFragment4 = new DecoStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment4);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment4);
                break;
            case 5:
                fragment.featureFragment5 = new ComicStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment5);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment5);
                break;
            case 6:
                fragment.featureFragment6 = new PartStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment6);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment6);
                break;
            case 7:
                fragment.featureFragment7 = new DailStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment7);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment7);
                break;
            case 8:
                fragment.featureFragment8 = new SeasStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment8);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment8);
                break;
            case 9:
                fragment.featureFragment9 = new FoodStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment9);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment9);
                break;
            case 10:
                fragment.featureFragment10 = new FamilyStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment10);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment10);
                break;
            case 11:
                fragment.featureFragment11 = new TravelStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment11);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment11);
                break;
            case 12:
                fragment.featureFragment12 = new SportsStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment12);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment12);
                break;
            case 13:
                // Position 13 is the last handled position; together with the back at 0 that makes
                // fourteen.
                fragment.featureFragment13 = new EmojiStickerFragment();
                fragment.transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                fragment.transaction.replace(R.id.fragmentFeatureContainer,fragment.featureFragment13);
                fragment.transaction.commit();
                fragment.activity.fragmentStack.add(fragment.featureFragment13);
                break;
        }
    }

}
