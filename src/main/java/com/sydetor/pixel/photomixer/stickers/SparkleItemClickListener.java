/*
 * Handles taps on the sparkle thumbnail list of a SparkleListFragment, in the same way as the
 * shape list. Position 0 goes back one fragment and restores the working image, and any other
 * position shows that sparkle drawable in the sparkle panel. The stack size used for going back is
 * kept in the fragment's selectedPosition rather than in a local variable.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

import java.io.IOException;

class SparkleItemClickListener implements OnItemClickListener
{
    final SparkleListFragment fragment;

    SparkleItemClickListener(SparkleListFragment sparkleListFragment) {
        this.fragment = sparkleListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        this.fragment.activity.compareButton.setVisibility(View.INVISIBLE);
        this.fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        this.fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        // Clears the sparkle panel on every tap, before either branch runs.
        this.fragment.activity.clearSparklePanel();
        System.gc();
        switch (position) {
            case 0:
                this.fragment.activity.applyRipple.setVisibility(View.INVISIBLE);

                // Reset and save return only when featureView's tag is "effect"; a null tag would
                // throw here.
                if(this.fragment.activity.featureView.getTag().toString().equals("effect")) {
                    this.fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    this.fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }

                this.fragment.activity.compareButton.setVisibility(View.INVISIBLE);
                this.fragment.selectedPosition = this.fragment.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if(this.fragment.activity.fragmentStack.get(this.fragment.selectedPosition - 1) != this.fragment) {
                    break;
                }
                // selectedPosition holds the stack size, so index selectedPosition - 2 is the
                // fragment beneath this list; for a stack of 3 it reads entry 1 and then removes
                // entry 2.
                Fragment fragment = this.fragment.activity.fragmentStack.get(this.fragment.selectedPosition - 2);
                this.fragment.transaction.setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right);
                this.fragment.transaction.replace(R.id.fragmentFeatureContainer, fragment);
                this.fragment.transaction.commit();
                this.fragment.activity.fragmentStack.remove(this.fragment.selectedPosition - 1);
                Bitmap bitmap = null;
                try {
                    // On IOException the stack trace is printed and featureView is given a null
                    // bitmap.
                    bitmap = MediaStore.Images.Media.getBitmap(this.fragment.getActivity().getContentResolver(), this.fragment.activity.workingImageUri);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.fragment.activity.featureView.setImageBitmap(bitmap);
                // Clears the sparkle flag; the shape and lens lists clear quoteActive.
                this.fragment.activity.quoteMode = false;
                this.fragment.activity.quoteView.setVisibility(View.INVISIBLE);
                this.fragment.activity.featureView.setVisibility(View.VISIBLE);
                this.fragment.activity.quoteView.setImageBitmap(null);
                break;
            default:
                this.fragment.adapter.highlightItem(position, view);
                // The thumbnails start with the back icon, so position 1 maps to
                // sparkleDrawables[0] and position 12 maps to sparkleDrawables[11], the last one.
                int i = this.fragment.sparkleDrawables[position - 1].intValue();
                this.fragment.activity.showSparklePanel(i);
                break;
        }
        // Updates the adapter selection for both branches, position 0 included.
        this.fragment.adapter.setSelectedPosition(position);
    }
}
