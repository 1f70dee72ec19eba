/*
 * Handles taps on the fusion strip by list position, working directly on FusionFragment's activity
 * fields and fragment manager. Position 0 goes back one panel using the activity's fragmentStack.
 * Position 1 starts the custom gallery for a result that FusionFragment.onActivityResult receives.
 * Positions 2 to 5 each replace fragmentFeatureContainer with a new list panel and append it to
 * fragmentStack. Positions 2 and 4 first decode the activity's workingImageUri, fit it to the
 * screen and show it in quoteView, with stickerLayout sized to match, while 3 and 5 leave the
 * image alone.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.CustomGallery.Custom_GalleryActivity;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;

import java.io.IOException;

class FusionItemClickListener implements OnItemClickListener
{
    /**
     * The fragment whose strip raised the tap. Its activity field must already be set by
     * onCreateView.
     */
    final FusionFragment owner;

    FusionItemClickListener(FusionFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Positions follow FusionFragment.effectIcons, and any position outside 0 to 5 does
        // nothing.
        switch (position){
            case 0:
                FragmentManager manager=owner.getFragmentManager();
                FragmentTransaction transaction=manager.beginTransaction();
                // Going back hides apply and compare. It shows reset and save only while
                // featureView's tag is "effect".
                owner.activity.applyRipple.setVisibility(View.INVISIBLE);
                owner.activity.compareButton.setVisibility(View.INVISIBLE);
                if(owner.activity.featureView.getTag().toString().equals("effect"))
                {
                    owner.activity.resetRipple.setVisibility(View.VISIBLE);
                    owner.activity.saveRipple.setVisibility(View.VISIBLE);
                }

                // Back needs at least two entries in fragmentStack: the top, which must be this
                // fragment, and the one below it, which is shown again.
                int index=owner.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if(owner.activity.fragmentStack.get(index-1)!=owner)
                {
                    break;
                }
                // The entry below the top is shown again with the reverse of the push animations.
                // Then the top entry is removed, so the stack again ends with the panel on screen.
                Fragment popFragment=owner.activity.fragmentStack.get(index-2);
                transaction.setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left ,R.anim.enter_from_left, R.anim.exit_to_right);
                transaction.replace(R.id.fragmentFeatureContainer,popFragment);
                transaction.commit();
                owner.activity.fragmentStack.remove(index-1);

                // Restores the main preview from workingImageUri and hides the back button once
                // the fusion strip is left.
                owner.activity.featureView.setImageURI(owner.activity.workingImageUri);
                owner.activity.backButtonLayout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                Intent gallery=new Intent(owner.getActivity(),Custom_GalleryActivity.class);
                // The extras mark this pick as coming from the blend flow. Calling
                // startActivityForResult on the fragment routes the result to
                // FusionFragment.onActivityResult, which checks request code 2.
                gallery.putExtra("from_blend",true);
                gallery.putExtra("custom_gallery_intent",0);
                owner.startActivityForResult(gallery, 2);
                break;
            case 2:
                // quoteActive is set before decoding, so it stays true even when loading fails and
                // the case ends early without changing any panel.
                owner.activity.quoteActive=true;
                Bitmap bitmap=null;
                try
                {
                    // Decodes the full image at workingImageUri. An IOException is printed and
                    // leaves bitmap null, which ends the case.
                    bitmap = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.activity.workingImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if(bitmap==null)
                {
                    break;
                }
                // The activity keeps the size from before any scaling, while stickerLayout below
                // gets the scaled size.
                owner.activity.bitmapHeight=bitmap.getHeight();
                owner.activity.bitmapWidth=bitmap.getWidth();

                Display screenDisplay = owner.getActivity().getWindowManager().getDefaultDisplay();

                int screenWidth = screenDisplay.getWidth();
                int screenHeight = screenDisplay.getHeight();

                // Scale the bitmap to fit the screen while keeping its aspect ratio
                boolean returnFlag=false;
                // If the image is too wide, it is scaled to screen width keeping the ratio, then
                // to screen height if it is still too tall. On a 1080x1920 screen, a 2160x1440
                // image becomes 1080 by 1080/(2160/1440) = 720, which fits, so the result is
                // 1080x720. returnFlag stops the later branches from scaling again.
                if(bitmap.getWidth()>screenWidth)
                {
                    Bitmap temp=Bitmap.createScaledBitmap(bitmap, screenWidth, (int) ((float) screenWidth / (float) ((float) bitmap.getWidth() / (float) bitmap.getHeight())), true);
                    // Each bitmap is recycled as soon as its scaled copy replaces it, so only the
                    // final bitmap is kept.
                    bitmap.recycle();
                    if(temp.getHeight()>screenHeight)
                    {
                        bitmap = Bitmap.createScaledBitmap(temp, (int) ((float) temp.getWidth() / (float) temp.getHeight() * (float) screenHeight), screenHeight, true);
                        temp.recycle();
                    }
                    else
                    {
                        bitmap=temp;
                    }
                    returnFlag=true;
                }
                // If the image fits the width but is too tall, it is scaled to screen height, then
                // to screen width if it is still too wide. A 1000x4000 image on a 1080x1920 screen
                // becomes (1000/4000)*1920 = 480 wide by 1920 tall.
                if(bitmap.getHeight()>screenHeight && !returnFlag)
                {
                    Bitmap temp=Bitmap.createScaledBitmap(bitmap, (int) ((float) bitmap.getWidth() / (float) bitmap.getHeight() * (float) screenHeight), screenHeight, true);
                    bitmap.recycle();
                    if(temp.getWidth()>screenWidth)
                    {
                        bitmap= Bitmap.createScaledBitmap(temp, screenWidth, (int) ((float) screenWidth / (float) ((float) temp.getWidth() / (float) temp.getHeight())), true);
                        temp.recycle();
                    }
                    else
                    {
                        bitmap=temp;
                    }
                    returnFlag=true;
                }
                // If the image is smaller in both directions, it is enlarged to fill one screen
                // dimension: to screen height when its width is below its height divided by the
                // activity's contrastFactor, otherwise to screen width. A 400x300 image that takes
                // the width branch becomes 1080 by 1080/(400/300) = 810. An image exactly as wide
                // as the screen, or narrower but exactly as tall, is left unscaled.
                if(bitmap.getWidth()<screenWidth && !returnFlag)
                {
                    if(bitmap.getHeight()<screenHeight)
                    {
                        if (bitmap.getWidth() < bitmap.getHeight() / owner.activity.contrastFactor)
                        {
                            Bitmap temp = Bitmap.createScaledBitmap(bitmap, (int) ((float) bitmap.getWidth() / (float) bitmap.getHeight() * (float) screenHeight), screenHeight, true);
                            bitmap.recycle();
                            bitmap=temp;
                        }
                        else
                        {
                            Bitmap temp= Bitmap.createScaledBitmap(bitmap, screenWidth, (int) ((float) screenWidth / ((float) bitmap.getWidth() / (float) bitmap.getHeight())), true);
                            bitmap.recycle();
                            bitmap=temp;
                        }
                    }
                }

                // quoteView shows the fitted bitmap while featureView is hidden. stickerLayout
                // takes the bitmap's final size and is centred, so its bounds match the displayed
                // image.
                owner.activity.quoteView.setImageBitmap(bitmap);
                owner.activity.featureView.setVisibility(View.INVISIBLE);
                owner.activity.stickerLayout.setVisibility(View.VISIBLE);
                owner.activity.quoteView.setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams mParams=new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                mParams.gravity= Gravity.CENTER;
                owner.activity.stickerLayout.setLayoutParams(mParams);

                // A fresh transaction is begun on the reused variables. The new ShapeListFragment
                // is kept in imageEditFragment and appended to fragmentStack, keeping the
                // on-screen order that position 0 relies on.
                manager=owner.getFragmentManager();
                transaction=manager.beginTransaction();
                owner.imageEditFragment=new ShapeListFragment();
                transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right ,R.anim.enter_from_right, R.anim.exit_to_left);
                transaction.replace(R.id.fragmentFeatureContainer, owner.imageEditFragment);
                transaction.commit();
                owner.activity.fragmentStack.add(owner.imageEditFragment);
                break;

            case 3:
                // Opens OverlayListFragment without loading or scaling the image. The instance is
                // kept in plainFragment and appended to fragmentStack.
                FragmentManager manager1=owner.getFragmentManager();
                FragmentTransaction transaction1=manager1.beginTransaction();
                owner.plainFragment =new OverlayListFragment();
                transaction1.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right ,R.anim.enter_from_right, R.anim.exit_to_left);
                transaction1.replace(R.id.fragmentFeatureContainer, owner.plainFragment);
                transaction1.commit();
                owner.activity.fragmentStack.add(owner.plainFragment);
                break;

            case 4:
                // Same loading, fitting and sticker setup as position 2, ending in a
                // LensListFragment instead of a ShapeListFragment.
                owner.activity.quoteActive=true;
                bitmap=null;
                try
                {
                    bitmap = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.activity.workingImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(bitmap==null)
                {
                    break;
                }

                owner.activity.bitmapHeight=bitmap.getHeight();
                owner.activity.bitmapWidth=bitmap.getWidth();

                screenDisplay = owner.getActivity().getWindowManager().getDefaultDisplay();

                screenWidth = screenDisplay.getWidth();
                screenHeight = screenDisplay.getHeight();

                // Scale the bitmap to fit the screen while keeping its aspect ratio
                returnFlag=false;
                if(bitmap.getWidth()>screenWidth)
                {
                    Bitmap temp=Bitmap.createScaledBitmap(bitmap, screenWidth, (int) ((float) screenWidth / (float) ((float) bitmap.getWidth() / (float) bitmap.getHeight())), true);
                    bitmap.recycle();
                    if(temp.getHeight()>screenHeight)
                    {
                        bitmap = Bitmap.createScaledBitmap(temp, (int) ((float) temp.getWidth() / (float) temp.getHeight() * (float) screenHeight), screenHeight, true);
                        temp.recycle();
                    }
                    else
                    {
                        bitmap=temp;
                    }
                    returnFlag=true;
                }
                if(bitmap.getHeight()>screenHeight && !returnFlag)
                {
                    Bitmap temp=Bitmap.createScaledBitmap(bitmap, (int) ((float) bitmap.getWidth() / (float) bitmap.getHeight() * (float) screenHeight), screenHeight, true);
                    bitmap.recycle();
                    if(temp.getWidth()>screenWidth)
                    {
                        bitmap= Bitmap.createScaledBitmap(temp, screenWidth, (int) ((float) screenWidth / (float) ((float) temp.getWidth() / (float) temp.getHeight())), true);
                        temp.recycle();
                    }
                    else
                    {
                        bitmap=temp;
                    }
                    returnFlag=true;
                }
                if(bitmap.getWidth()<screenWidth && !returnFlag)
                {
                    if(bitmap.getHeight()<screenHeight)
                    {
                        if (bitmap.getWidth() < bitmap.getHeight() / owner.activity.contrastFactor)
                        {
                            Bitmap temp = Bitmap.createScaledBitmap(bitmap, (int) ((float) bitmap.getWidth() / (float) bitmap.getHeight() * (float) screenHeight), screenHeight, true);
                            bitmap.recycle();
                            bitmap=temp;
                        }
                        else
                        {
                            Bitmap temp= Bitmap.createScaledBitmap(bitmap, screenWidth, (int) ((float) screenWidth / ((float) bitmap.getWidth() / (float) bitmap.getHeight())), true);
                            bitmap.recycle();
                            bitmap=temp;
                        }
                    }
                }

                owner.activity.quoteView.setImageBitmap(bitmap);
                owner.activity.featureView.setVisibility(View.INVISIBLE);
                owner.activity.stickerLayout.setVisibility(View.VISIBLE);
                owner.activity.quoteView.setVisibility(View.VISIBLE);

                mParams=new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                mParams.gravity= Gravity.CENTER;
                owner.activity.stickerLayout.setLayoutParams(mParams);

                manager=owner.getFragmentManager();
                transaction=manager.beginTransaction();
                // Unlike position 2, this case also clears the static category flag before the
                // lens list is shown.
                SydetorFeaturesActivity.isCategoryVisible=false;
                owner.resultFragment=new LensListFragment();
                transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right ,R.anim.enter_from_right, R.anim.exit_to_left);
                transaction.replace(R.id.fragmentFeatureContainer, owner.resultFragment);
                transaction.commit();
                owner.activity.fragmentStack.add(owner.resultFragment);
                break;

            // Fill patterns: opens the list without touching the image, like the overlays.
            case 5:
                FragmentManager manager5=owner.getFragmentManager();
                FragmentTransaction transaction5=manager5.beginTransaction();
                // The new HorizontalListFragment is kept in toolFragment and pushed like the other
                // panels.
                owner.toolFragment =new HorizontalListFragment();
                transaction5.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right ,R.anim.enter_from_right, R.anim.exit_to_left);
                transaction5.replace(R.id.fragmentFeatureContainer, owner.toolFragment);
                transaction5.commit();
                owner.activity.fragmentStack.add(owner.toolFragment);
                break;
        }
    }
}
