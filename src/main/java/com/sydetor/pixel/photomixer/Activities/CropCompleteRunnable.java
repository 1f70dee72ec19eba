/*
 * Finishes a crop. It takes the cropped image from the crop view, shows it in the feature view,
 * saves a temporary copy and opens the effect list fragment with slide animations. It does nothing
 * unless the activity's isEditingCrop flag is set. The flag is cleared near the end, so running it
 * again for the same crop has no effect. The loader and the processing text are hidden last.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.pixel.photomixer.stickers.EffectListFragment;
import com.sydetor.pixel.photomixer.R;

class CropCompleteRunnable implements Runnable{
    final SydetorFeaturesActivity c;

    CropCompleteRunnable(SydetorFeaturesActivity c) {
        this.c = c;
    }

    @Override
    public void run() {

        if(c.isEditingCrop){

            c.resultBitmap = c.cropView.getCroppedImage();
            c.featureView.setImageBitmap(c.resultBitmap);
            c.cropView.setVisibility(View.INVISIBLE);
            c.featureView.setVisibility(View.VISIBLE);


            c.backButtonLayout.setVisibility(View.VISIBLE);
            //saving the temporary image

            c.saveBitmapToFile("Pixel Effect Photo Mixer","pixel_temp",c.resultBitmap, 4);

            // Expects featureView to carry a tag. The reset and save buttons appear only when the
            // tag is "effect", which EffectRippleListener sets when an effect is applied.
            if(c.featureView.getTag().toString().equals("effect")){
                c.resetRipple.setVisibility(View.VISIBLE);
                c.saveRipple.setVisibility(View.VISIBLE);
            }

            //show the effect fragment
            c.fragmentContainer.setVisibility(View.VISIBLE);

            FragmentTransaction frag = c.getSupportFragmentManager().beginTransaction();
            c.currentFragment =new EffectListFragment();
            frag.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right, R.anim.enter_from_right,R.anim.exit_to_left);
            frag.replace(R.id.fragmentFeatureContainer,c.currentFragment);
            frag.commit();
            // The fragment is also pushed onto fragmentStack. The crop branch of
            // ResetRippleListener pops this last entry.
            c.fragmentStack.add(c.currentFragment);

            c.nextRipple.setVisibility(View.INVISIBLE);
            c.cropButton.setVisibility(View.INVISIBLE);
            // Replaces the cropped bitmap set a few lines above with the image at outputImageUri.
            c.featureView.setImageURI(c.outputImageUri);

            c.isEditingCrop=false;

            c.processingText.setVisibility(View.INVISIBLE);
            c.transparentLoader.setVisibility(View.INVISIBLE);
        }
    }
}
