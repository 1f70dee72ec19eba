/*
 * Handles taps on the lens strip of LensListFragment, working through that fragment's adapter,
 * transaction and host activity. Every tap first shows apply, hides compare, reset and save, and
 * clears the sticker panel. Position 0 then navigates back to the previous fragment and restores
 * the photo, and any other position shows the matching lens image in the sticker panel. The
 * adapter's selected position is updated after either branch.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

import java.io.IOException;

class LensItemClickListener implements OnItemClickListener {
    final LensListFragment fragment;

    LensItemClickListener(LensListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public void onItemClick(View style, int position) {
        fragment.featuresActivity.applyRipple.setVisibility(View.VISIBLE);
        fragment.featuresActivity.compareButton.setVisibility(View.INVISIBLE);
        fragment.featuresActivity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.featuresActivity.saveRipple.setVisibility(View.INVISIBLE);
        fragment.featuresActivity.clearStickerPanel();
        System.gc();
        switch (position) {
            case 0: {
                // back entry: return to the previous fragment and restore the original photo
                fragment.featuresActivity.applyRipple.setVisibility(View.INVISIBLE);
                if (fragment.featuresActivity.featureView.getTag().toString().equals("effect")) {
                    fragment.featuresActivity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.featuresActivity.saveRipple.setVisibility(View.VISIBLE);
                }
                fragment.featuresActivity.compareButton.setVisibility(View.INVISIBLE);
                int fStackS = fragment.featuresActivity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if (fragment.featuresActivity.fragmentStack.get(fStackS - 1) != fragment) {
                    break;
                }
                // Needs at least two entries in fragmentStack; the entry below this fragment is
                // the one shown again.
                Fragment fragment1 = fragment.featuresActivity.fragmentStack.get(fStackS - 2);
                fragment.transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                fragment.transaction.replace(R.id.fragmentFeatureContainer, fragment1);
                fragment.transaction.commit();
                // The top entry is popped after the replace, so the stack's top again matches the
                // fragment now on screen.
                fragment.featuresActivity.fragmentStack.remove(fStackS - 1);
                Bitmap originalPhoto = null;
                try {
                    // Reloads the unedited photo from workingImageUri. On IOException
                    // originalPhoto stays null and featureView is given a null bitmap.
                    originalPhoto = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.featuresActivity.workingImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fragment.featuresActivity.featureView.setImageBitmap(originalPhoto);
                fragment.featuresActivity.quoteActive = false;
                fragment.featuresActivity.quoteView.setVisibility(View.INVISIBLE);
                fragment.featuresActivity.featureView.setVisibility(View.VISIBLE);
                fragment.featuresActivity.quoteView.setImageBitmap(null);
                break;
            }
            default: {

                fragment.adapter.updateHoverState(position, style);
                // Adapter position 0 is the back entry, so the lens index is shifted down by one;
                // for example, position 3 shows lensIcons[2], which is lens_3.
                fragment.featuresActivity.showStickerPanel(fragment.lensIcons[position - 1]);
                break;
            }
        }

        // Also runs after the break in the back branch, so position 0 becomes the selected item as
        // well.
        fragment.adapter.setSelectedPosition(position);
    }
}
