/*
 * Undoes all edits when the reset ripple completes by going back to the saved image at
 * savedImageUri. The first mode flag that is true picks the branch. In sticker, text and sparkle
 * modes the image is reloaded as a bitmap, fitted to the screen and shown in that mode's image
 * view, and the mode's layout is resized to match. Crop mode returns to the crop step, and any
 * other state only reloads the feature view. Every branch that gets past its image load resets the
 * feature view tag to "original", points workingImageUri at the saved image and hides the reset
 * and save buttons.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.andexert.library.RippleView;

import java.io.IOException;

class ResetRippleListener implements RippleView.OnRippleCompleteListener{
    final  SydetorFeaturesActivity c;

    ResetRippleListener(SydetorFeaturesActivity c) {
        this.c = c;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Stays null if loading fails. The IOException is then printed and the reset stops
        // there.
        Bitmap stickerBitmap = null;


        // The overlay is hidden before any branch runs, so it stays hidden even when a later load
        // fails and the method returns.
        if(c.overlayView.getVisibility()==View.VISIBLE){
            c.overlayView.setVisibility(View.INVISIBLE);
        }



        // Only the first true flag among quoteActive, textEditing, quoteMode and isEditingCrop is
        // handled. The final else covers plain edits.
        if (c.quoteActive) {
            // Stickers are cleared before the reload, so they are gone even if the load fails.
            c.clearStickerPanel();

            try {
                stickerBitmap= MediaStore.Images.Media.getBitmap(c.getContentResolver(),c.savedImageUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // Records the unscaled size of the saved image, before any fitting below.
            c.bitmapHeight = stickerBitmap.getHeight();
            c.bitmapWidth = stickerBitmap.getWidth();

            Display display = c.getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();


            // boo marks that the bitmap has already been fitted, so the later checks skip it.
            boolean boo=false;


            // Wider than the screen: fit to screen width and keep the aspect ratio. For example,
            // on a 1080x1920 screen a 2160x3000 bitmap becomes 1080 x (int)(1080/0.72) =
            // 1080x1500.
            if(stickerBitmap.getWidth()>screenWidth){
                Bitmap tmepbmp=  Bitmap.createScaledBitmap(stickerBitmap,screenWidth,(int)(screenWidth/((float)stickerBitmap.getWidth()/stickerBitmap.getHeight())),true);


                stickerBitmap.recycle();

                // Fitting the width can still leave the bitmap too tall. For example, 2000x6000
                // becomes 1080x3240, which this step shrinks to (int)(1080/3240*1920) x 1920 =
                // 640x1920.
                if(tmepbmp.getHeight()>screenHeight){

                    stickerBitmap =  Bitmap.createScaledBitmap(tmepbmp,(int)(((float)tmepbmp.getWidth()/tmepbmp.getHeight())*screenHeight),screenHeight,true);
                    tmepbmp.recycle();

                }
                else{
                    stickerBitmap=  tmepbmp;
                }
                boo =true;

            }

            // Taller than the screen but not wider: fit to screen height. For example, 1000x4000
            // becomes 480x1920, and the width check below shrinks it again only if the result is
            // wider than the screen.
            if(stickerBitmap.getHeight()>screenHeight&&boo==false){

                Bitmap tmepbmp=Bitmap.createScaledBitmap(stickerBitmap,(int)(((float)stickerBitmap.getWidth()/stickerBitmap.getHeight())*screenHeight),screenHeight,true);

                stickerBitmap.recycle();


                if(tmepbmp.getWidth()>screenWidth){
                    stickerBitmap =  Bitmap.createScaledBitmap(tmepbmp,screenWidth,(int)(screenWidth/((float)tmepbmp.getWidth()/tmepbmp.getHeight())),true);
                    tmepbmp.recycle();
                }
                else{
                    stickerBitmap=  tmepbmp;
                }
                boo =true;

            }

            // Smaller than the screen on both sides: scale up to fill one side. A bitmap that
            // matches the screen exactly on one side and is smaller on the other reaches none of
            // the three cases and keeps its size.
            if(stickerBitmap.getWidth()<screenWidth && boo==false ){

                if(stickerBitmap.getHeight()<screenHeight){

                    // Picks which side to fill. If the width is below the height divided by
                    // contrastFactor, the bitmap is fitted to screen height; otherwise it is
                    // fitted to screen width. For example, if 600/contrastFactor came to 300, a
                    // 500x600 bitmap fails the test and becomes 1080 x (int)(1080/(500/600f)) =
                    // 1080x1296.
                    if(stickerBitmap.getWidth()<(stickerBitmap.getHeight()/c.contrastFactor)){
                        Bitmap tmepbmp=Bitmap.createScaledBitmap(stickerBitmap,(int)(((float)stickerBitmap.getWidth()/stickerBitmap.getHeight())*screenHeight),screenHeight,true);

                        stickerBitmap.recycle();
                        stickerBitmap=tmepbmp;

                    }else{
                        Bitmap tmepbmp=  Bitmap.createScaledBitmap(stickerBitmap,screenWidth,(int)(screenWidth/((float)stickerBitmap.getWidth()/stickerBitmap.getHeight())),true);

                        stickerBitmap.recycle();
                        stickerBitmap=tmepbmp;

                    }

                }



            }




            c.quoteView.setImageBitmap(stickerBitmap);


            //to make sure that if bitmap dimension is smaller than the layout then the stickers doesnot go upto the boundry
            FrameLayout.LayoutParams sticker_params = new FrameLayout.LayoutParams((int)stickerBitmap.getWidth(),
                    (int) stickerBitmap.getHeight());
            // Centering puts the layout over the same rectangle where the fitted image is drawn.
            sticker_params.gravity = Gravity.CENTER;
            c.stickerLayout.setLayoutParams(sticker_params);

            // The feature view, its tag and workingImageUri all go back to the saved image, so
            // SaveRippleListener hands back the unedited URI.
            c.featureView.setImageURI(c.savedImageUri);
            c.featureView.setTag("original");
            c.workingImageUri=c.savedImageUri;

            Toast.makeText(c,"All changes are reset",Toast.LENGTH_SHORT).show();
            // Reset and save stay hidden until new changes bring them back.
            c.resetRipple.setVisibility(View.INVISIBLE);

            c.saveRipple.setVisibility(View.INVISIBLE);

        } else if (c.textEditing) {
            // Same load and fit as the sticker branch, but the result goes to addTextView and
            // textLayout.
            Bitmap textBitmap = null;
            try {
                textBitmap = MediaStore.Images.Media.getBitmap(c.getContentResolver(), c.savedImageUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            c.bitmapHeight = textBitmap.getHeight();
            c.bitmapWidth = textBitmap.getWidth();

            // f1 plays the same role as boo: it is set once the bitmap has been fitted.
            boolean f1 = false;

            Display display1 = c.getWindowManager().getDefaultDisplay();
            int screenWidth = display1.getWidth();
            int screenHeight = display1.getHeight();


            if(textBitmap.getWidth()>screenWidth){
                Bitmap tmepbmp=  Bitmap.createScaledBitmap(textBitmap,screenWidth,(int)(screenWidth/((float)textBitmap.getWidth()/textBitmap.getHeight())),true);


                textBitmap.recycle();

                if(tmepbmp.getHeight()>screenHeight){

                    textBitmap =  Bitmap.createScaledBitmap(tmepbmp,(int)(((float)tmepbmp.getWidth()/tmepbmp.getHeight())*screenHeight),screenHeight,true);
                    tmepbmp.recycle();

                }
                else{
                    textBitmap=  tmepbmp;
                }
                f1 =true;

            }

            if(textBitmap.getHeight()>screenHeight&&f1==false){

                Bitmap tmepbmp=Bitmap.createScaledBitmap(textBitmap,(int)(((float)textBitmap.getWidth()/textBitmap.getHeight())*screenHeight),screenHeight,true);

                textBitmap.recycle();


                if(tmepbmp.getWidth()>screenWidth){
                    textBitmap =  Bitmap.createScaledBitmap(tmepbmp,screenWidth,(int)(screenWidth/((float)tmepbmp.getWidth()/tmepbmp.getHeight())),true);
                    tmepbmp.recycle();
                }
                else{
                    textBitmap=  tmepbmp;
                }
                f1=true;

            }

            if(textBitmap.getWidth()<screenWidth && f1==false){

                if(textBitmap.getHeight()<screenHeight){

                    if(textBitmap.getWidth()<(textBitmap.getHeight()/c.contrastFactor)){
                        Bitmap tmepbmp=Bitmap.createScaledBitmap(textBitmap,(int)(((float)textBitmap.getWidth()/textBitmap.getHeight())*screenHeight),screenHeight,true);

                        textBitmap.recycle();
                        textBitmap=tmepbmp;

                    }else{
                        Bitmap tmepbmp=  Bitmap.createScaledBitmap(textBitmap,screenWidth,(int)(screenWidth/((float)textBitmap.getWidth()/textBitmap.getHeight())),true);

                        textBitmap.recycle();
                        textBitmap=tmepbmp;

                    }

                }



            }



            // Text entities are removed only when some exist, and the current selection is dropped
            // before they are removed.
            if(c.textMotionView.getentitySize()>0) {
                c.textMotionView.unselectEntity();
                c.textMotionView.removeAllEntities();

            }
            c.addTextView.setImageBitmap(textBitmap);

            FrameLayout.LayoutParams text_params = new FrameLayout.LayoutParams(textBitmap.getWidth(),
                    textBitmap.getHeight());
            text_params.gravity = Gravity.CENTER;
            c.textLayout.setLayoutParams(text_params);

            c.featureView.setImageURI(c.savedImageUri);
            c.featureView.setTag("original");
            c.workingImageUri=c.savedImageUri;
            Toast.makeText(c,"All changes are reset",Toast.LENGTH_SHORT).show();

            c.resetRipple.setVisibility(View.INVISIBLE);
            c.saveRipple.setVisibility(View.INVISIBLE);

        } else if (c.quoteMode) {
            // Sparkles are cleared before the reload. This branch fits the image the same way and
            // reuses quoteView and stickerLayout.
            c.clearSparklePanel();


            Bitmap sparkleBitmap = null;
            try {
                sparkleBitmap = MediaStore.Images.Media.getBitmap(c.getContentResolver(), c.savedImageUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            c.bitmapHeight = sparkleBitmap.getHeight();
            c.bitmapWidth = sparkleBitmap.getWidth();

            Display display1 = c.getWindowManager().getDefaultDisplay();
            int screenWidth = display1.getWidth();
            int screenHeight = display1.getHeight();


            // boo1 plays the same role as boo: it is set once the bitmap has been fitted.
            boolean boo1 = false;


            if(sparkleBitmap.getWidth()>screenWidth){
                Bitmap tmepbmp=  Bitmap.createScaledBitmap(sparkleBitmap,screenWidth,(int)(screenWidth/((float)sparkleBitmap.getWidth()/sparkleBitmap.getHeight())),true);


                sparkleBitmap.recycle();

                if(tmepbmp.getHeight()>screenHeight){

                    sparkleBitmap =  Bitmap.createScaledBitmap(tmepbmp,(int)(((float)tmepbmp.getWidth()/tmepbmp.getHeight())*screenHeight),screenHeight,true);
                    tmepbmp.recycle();

                }
                else{
                    sparkleBitmap=  tmepbmp;
                }
                boo1 =true;

            }

            if(sparkleBitmap.getHeight()>screenHeight&& !boo1){

                Bitmap tmepbmp=Bitmap.createScaledBitmap(sparkleBitmap,(int)(((float)sparkleBitmap.getWidth()/sparkleBitmap.getHeight())*screenHeight),screenHeight,true);

                sparkleBitmap.recycle();


                if(tmepbmp.getWidth()>screenWidth){
                    sparkleBitmap =  Bitmap.createScaledBitmap(tmepbmp,screenWidth,(int)(screenWidth/((float)tmepbmp.getWidth()/tmepbmp.getHeight())),true);
                    tmepbmp.recycle();
                }
                else{
                    sparkleBitmap=  tmepbmp;
                }
                boo1 =true;

            }

            if(sparkleBitmap.getWidth()<screenWidth && !boo1 ){

                if(sparkleBitmap.getHeight()<screenHeight){

                    if(sparkleBitmap.getWidth()<(sparkleBitmap.getHeight()/c.contrastFactor)){
                        Bitmap tmepbmp=Bitmap.createScaledBitmap(sparkleBitmap,(int)(((float)sparkleBitmap.getWidth()/sparkleBitmap.getHeight())*screenHeight),screenHeight,true);

                        sparkleBitmap.recycle();
                        sparkleBitmap=tmepbmp;

                    }else{
                        Bitmap tmepbmp=  Bitmap.createScaledBitmap(sparkleBitmap,screenWidth,(int)(screenWidth/((float)sparkleBitmap.getWidth()/sparkleBitmap.getHeight())),true);

                        sparkleBitmap.recycle();
                        sparkleBitmap=tmepbmp;

                    }

                }



            }




            c.quoteView.setImageBitmap(sparkleBitmap);

            //recalculating the layout size for the sparkles to match the bitmap
            FrameLayout.LayoutParams sparkle_params = new FrameLayout.LayoutParams((int)sparkleBitmap.getWidth(),
                    (int) sparkleBitmap.getHeight());
            sparkle_params.gravity = Gravity.CENTER;
            c.stickerLayout.setLayoutParams(sparkle_params);

            c.featureView.setImageURI(c.savedImageUri);
            c.featureView.setTag("original");
            c.workingImageUri=c.savedImageUri;
            Toast.makeText(c,"All changes are reset",Toast.LENGTH_SHORT).show();

            c.resetRipple.setVisibility(View.INVISIBLE);

            c.saveRipple.setVisibility(View.INVISIBLE);

        } else if (c.isEditingCrop) {


            // Reset during a crop goes back to the crop step. The reset, save, apply and next
            // buttons, the picker and compare are hidden, and the crop button and crop view are
            // shown.
            c.resetRipple.setVisibility(View.INVISIBLE);

            c.saveRipple.setVisibility(View.INVISIBLE);

            c.applyRipple.setVisibility(View.INVISIBLE);
            c.nextRipple.setVisibility(View.INVISIBLE);
            c.cropButton.setVisibility(View.VISIBLE);


            c.pickerView.setVisibility(View.INVISIBLE);
            c.compareButton.setVisibility(View.INVISIBLE);
            c.cropView.setVisibility(View.VISIBLE);
            c.featureView.setVisibility(View.INVISIBLE);


            // The image loads asynchronously, so it may appear after this method returns.
            c.cropView.setImageUriAsync(c.savedImageUri);
            c.featureView.setTag("original");
            c.workingImageUri=c.savedImageUri;
            c.setSquareCrop();


            // The effect fragment container is hidden because the effect list no longer applies
            // once the crop is redone.
            c.fragmentContainer.setVisibility(View.INVISIBLE);


            // Pops the fragment that CropCompleteRunnable pushed. This expects fragmentStack to
            // hold at least one entry.
            int size = c.fragmentStack.size();
            c.fragmentStack.remove(size-1);

        } else {

            // With no overlay or crop mode active, only the feature view, its tag and the URI are
            // restored, and nothing needs fitting.
            c.featureView.setImageURI(c.savedImageUri);
            c.featureView.setTag("original");
            c.workingImageUri=c.savedImageUri;
            Toast.makeText(c,"All changes are reset",Toast.LENGTH_SHORT).show();
            c.resetRipple.setVisibility(View.INVISIBLE);

            c.saveRipple.setVisibility(View.INVISIBLE);

        }
    }
}
