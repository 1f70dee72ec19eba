/*
 * Handles taps on the shape thumbnail list of a ShapeListFragment. Position 0 is the back item: it
 * restores the toolbar, pops this list off the activity's fragmentStack with a reverse slide and
 * reloads the working image into featureView. Any other position shows the matching shape drawable
 * in the sticker panel.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

import java.io.IOException;

class ShapeItemClickListener implements OnItemClickListener
{
    final ShapeListFragment fragment;

    ShapeItemClickListener(ShapeListFragment shapeListFragment) {
        this.fragment = shapeListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        this.fragment.activity.compareButton.setVisibility(View.INVISIBLE);
        this.fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        this.fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        // The sticker panel is cleared on every tap, before either branch runs.
        this.fragment.activity.clearStickerPanel();
        System.gc();
        int i;
        switch (position) {
            case 0:
                this.fragment.activity.applyRipple.setVisibility(View.INVISIBLE);

                // Reset and save reappear only when featureView carries the tag "effect"; the tag
                // must be non-null here, or toString throws.
                if(this.fragment.activity.featureView.getTag().toString().equals("effect")) {
                    this.fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    this.fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }

                this.fragment.activity.compareButton.setVisibility(View.INVISIBLE);
                i = this.fragment.activity.fragmentStack.size();
                // Going back already ran for this list if it is no longer the last entry.
                if (this.fragment.activity.fragmentStack.get(i - 1) != this.fragment) {
                    break;
                }
                // Reads the fragment below this list, so the stack must hold at least two entries
                // when back is tapped.
                Fragment fragment = this.fragment.activity.fragmentStack.get(i - 2);
                this.fragment.transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                this.fragment.transaction.replace(R.id.fragmentFeatureContainer, fragment);
                this.fragment.transaction.commit();
                this.fragment.activity.fragmentStack.remove(i - 1);
                Bitmap bitmap = null;
                try {
                    // If reading the working image throws IOException, bitmap stays null and
                    // featureView is cleared.
                    bitmap = MediaStore.Images.Media.getBitmap(this.fragment.getActivity().getContentResolver(), this.fragment.activity.workingImageUri);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.fragment.activity.featureView.setImageBitmap(bitmap);
                this.fragment.activity.quoteActive = false;
                this.fragment.activity.quoteView.setVisibility(View.INVISIBLE);
                this.fragment.activity.featureView.setVisibility(View.VISIBLE);
                this.fragment.activity.quoteView.setImageBitmap(null);
                break;
            default:
                this.fragment.adapter.highlightItem(position, view);
                // Thumbnails are shifted by one behind the back icon, so position 1 maps to
                // shapeDrawables[0], the first shape, and position 34 maps to shapeDrawables[33],
                // the last.
                i = this.fragment.shapeDrawables[position - 1].intValue();
                this.fragment.activity.showStickerPanel(i);
                break;
        }
        // Runs for both branches, including the back item at position 0 and a repeated back tap
        // that broke out early.
        this.fragment.adapter.setSelectedPosition(position);
    }
}
