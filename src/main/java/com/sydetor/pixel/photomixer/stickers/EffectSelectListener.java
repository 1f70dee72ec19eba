/*
 * Handles taps on the pixel-effect list of an EffectListFragment. Each tap resets toolbar
 * visibility, shows the color picker and closes the seek popup. Position 0 pops this fragment off
 * the activity's fragmentStack and hides the editing controls. Any other position applies
 * effectIds[position - 1] in white and tints the picker background white. The adapter's selected
 * position is written last for every position.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class EffectSelectListener implements OnItemClickListener {

    final EffectListFragment fragment;

    EffectSelectListener(EffectListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Positions 1 to 9 are valid effect choices. A higher position would index past the nine-entry
     * effectIds array and throw.
     */
    @Override
    public void onItemClick(View view, int position) {
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareButton.setVisibility(View.VISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        fragment.activity.pickerView.setVisibility(View.VISIBLE);
        // Hide seekbar popup
        if (fragment.activity.seekOnePopup != null) {
            if (fragment.activity.seekOnePopup.isShowing()) {
                fragment.activity.seekOnePopup.dismiss();
            }
        }
        FragmentTransaction fragmentTransaction;
        System.gc();
        switch (position) {
            case 0:
                //  Go back to the previous fragment
                fragment.activity.overlayVisible = false;
                fragmentTransaction = fragment.getFragmentManager().beginTransaction();
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                fragment.activity.compareButton.setVisibility(View.INVISIBLE);
                fragment.activity.pickerView.setVisibility(View.INVISIBLE);
                if (fragment.activity.featureView.getTag().toString().equals("effect")) {
                    fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                // The same stack rule applies as in the blend listener. With [A, this], size 2
                // shows A and removes index 1, and a repeat tap finds A on top and stops.
                int lastIndex = fragment.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if (fragment.activity.fragmentStack.get(lastIndex - 1) != fragment) {
                    break;
                }
                Fragment toBeShown = fragment.activity.fragmentStack.get(lastIndex - 2);
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right);
                fragmentTransaction.replace(R.id.fragmentFeatureContainer, toBeShown);
                fragmentTransaction.commit();
                fragment.activity.fragmentStack.remove(lastIndex - 1);
                fragment.activity.featureView.setImageURI(fragment.activity.workingImageUri);
                // The back button layout is hidden when returning from this list.
                fragment.activity.backButtonLayout.setVisibility(View.INVISIBLE);
                break;
            default:
                fragment.adapter.updateSelection(position, view);
                // Example: position 1 applies effectIds[0]. The color is always white here, and
                // the picker is tinted to match.
                fragment.activity.applyLighting(fragment.effectIds[position - 1], Color.parseColor("#ffffff"));
                Drawable drawable = fragment.activity.tintDrawable(fragment.getActivity(), R.drawable.pixel_color_bg, Color.parseColor("#ffffff"));
                fragment.activity.pickerView.setBackground(drawable);
        }

        fragment.adapter.setSelectedPosition(position);
    }

}
