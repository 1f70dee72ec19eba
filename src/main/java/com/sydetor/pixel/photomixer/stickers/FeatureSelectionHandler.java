/*
 * Reacts to a tap on a feature list item by first showing the activity's shared editing controls
 * and then opening the panel for the tapped position. Most positions swap a new panel fragment
 * into the feature container with slide animations, push it onto the activity's fragmentStack and
 * record a backStage number. Position 3 instead switches to the crop view. Positions 5 to 7 first
 * load the working image, fit it to the screen and size an overlay layout to it before opening
 * their panel. All state lives on the owning FilterListFragment, its featuresActivity and the
 * static isCategoryVisible flag.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.adapters.CategoryAdapter;
import com.sydetor.pixel.photomixer.adapters.HorizontalCategoryAdapter;
import com.sydetor.pixel.photomixer.adapters.VerticalCategoryAdapter;

import java.io.IOException;

/**
 * Listener held by a FilterListFragment; it keeps no state of its own beyond the owner reference.
 */
class FeatureSelectionHandler implements OnItemClickListener {

    /**
     * The fragment whose adapters, panel fields and transaction this handler replaces, and through
     * whose featuresActivity every view is reached.
     */
    final FilterListFragment owner;

    /**
     * Only stores the fragment; featuresActivity and transaction are read from it when a tap
     * arrives, not here.
     */
    FeatureSelectionHandler(FilterListFragment filterFragment) {
        this.owner = filterFragment;
    }

    /**
     * The common visibility changes run first for every position, then at most one case runs. A
     * position outside 0 to 8 gets only the common changes and the collection request at the end.
     */
    @Override
    public void onItemClick(View view, int position) {
        // saveRipple is hidden first so that it stays hidden unless the effect check below turns
        // it back on; position 3 hides it again.
        owner.featuresActivity.saveRipple.setVisibility(View.INVISIBLE);
        owner.featuresActivity.upperBackground.setVisibility(View.VISIBLE);
        owner.featuresActivity.backButtonLayout.setVisibility(View.VISIBLE);

        // Calling toString on getTag needs featureView to carry a tag; the comparison decides
        // whether the reset and save controls show.
        if (owner.featuresActivity.featureView.getTag().toString()
                .equals("effect")) {
            owner.featuresActivity.resetRipple
                    .setVisibility(View.VISIBLE);
            owner.featuresActivity.saveRipple
                    .setVisibility(View.VISIBLE);
        }
        // featureView is shown for all positions here; positions 3 and 5 to 7 hide it again
        // further down.
        owner.featuresActivity.featureView.setVisibility(View.VISIBLE);

        switch (position) {
            case 0:
                // Position 0 is the only case that sets isCategoryVisible to true; every other
                // case clears it.
                SydetorFeaturesActivity.isCategoryVisible = true;
                // Set the Adapter
                owner.imageAdapter = new VerticalCategoryAdapter(
                        owner.filterTitles, owner.getContext());
                owner.overlayAdapter = new HorizontalCategoryAdapter(
                        owner.filterTitles, owner.getContext());
                owner.stickerAdapter = new CategoryAdapter(
                        owner.filterTitles, owner.getContext());
                // The vertical adapter feeds categoryList and the horizontal one feeds
                // horizontalCategoryList, both built from the same filterTitles.
                owner.featuresActivity.categoryList
                        .setAdapter(owner.imageAdapter);
                owner.featuresActivity.horizontalCategoryList.setAdapter(owner.overlayAdapter);
                // Only this case makes categoryList visible.
                owner.featuresActivity.categoryList.setVisibility(View.VISIBLE);
                // initialize the filter potrait
                owner.topBarControl = new SelfieFilterFragment();
                // setCustomAnimations applies to the operations added after it in the transaction,
                // so it has to come before replace for the new panel to slide in.
                owner.transaction
                        .setCustomAnimations(R.anim.enter_from_left,
                                R.anim.exit_to_right,
                                R.anim.enter_from_right,
                                R.anim.exit_to_left).replace(
                        R.id.fragmentFeatureContainer,
                        owner.topBarControl);
                owner.transaction.commit();
                // fragmentStack records the panel now shown, and backStage is set to 0 for this
                // panel.
                owner.featuresActivity.fragmentStack
                        .add(owner.topBarControl);
                this.owner.featuresActivity.backStage = 0;
                break;

            // Positions 1, 2, 4 and 8 follow the same replace, commit and push pattern with a
            // different fragment and backStage values 1, 2, 3 and 5, leaving isCategoryVisible
            // false.
            case 1:
                SydetorFeaturesActivity.isCategoryVisible = false;
                // initialize the fusion Panel.
                owner.featureListControl = new FusionFragment();
                owner.transaction
                        .setCustomAnimations(R.anim.enter_from_left,
                                R.anim.exit_to_right,
                                R.anim.enter_from_right,
                                R.anim.exit_to_left).replace(
                        R.id.fragmentFeatureContainer,
                        owner.featureListControl);
                owner.transaction.commit();
                owner.featuresActivity.fragmentStack
                        .add(owner.featureListControl);
                this.owner.featuresActivity.backStage = 1;
                break;
            case 2:
                SydetorFeaturesActivity.isCategoryVisible = false;

                // initialize the tool Panel
                owner.toolbarControl = new ToolListFragment();
                owner.transaction
                        .setCustomAnimations(R.anim.enter_from_left,
                                R.anim.exit_to_right,
                                R.anim.enter_from_right,
                                R.anim.exit_to_left).replace(
                        R.id.fragmentFeatureContainer,
                        owner.toolbarControl);
                owner.transaction.commit();
                owner.featuresActivity.fragmentStack
                        .add(owner.toolbarControl);
                this.owner.featuresActivity.backStage = 2;
                break;
            // Crop mode opens no fragment. It flags isEditingCrop, hides every action ripple and
            // the compare button, and shows only the crop button and cropView. It also hides
            // featureView and the fragment container, so the panel area is empty while cropping;
            // fragmentStack is not pushed and backStage becomes 8.
            case 3:
                owner.featuresActivity.isEditingCrop = true;
                SydetorFeaturesActivity.isCategoryVisible = false;
                owner.featuresActivity.resetRipple
                        .setVisibility(View.INVISIBLE);
                owner.featuresActivity.saveRipple
                        .setVisibility(View.INVISIBLE);
                owner.featuresActivity.applyRipple
                        .setVisibility(View.INVISIBLE);
                owner.featuresActivity.nextRipple
                        .setVisibility(View.INVISIBLE);
                owner.featuresActivity.cropButton.setVisibility(View.VISIBLE);
                owner.featuresActivity.compareButton
                        .setVisibility(View.INVISIBLE);
                owner.featuresActivity.cropView.setVisibility(View.VISIBLE);
                owner.featuresActivity.featureView
                        .setVisibility(View.INVISIBLE);

                // The crop view loads workingImageUri asynchronously, and setSquareCrop is called
                // right after without waiting for that load.
                owner.featuresActivity.cropView.setImageUriAsync(
                        owner.featuresActivity.workingImageUri);
                owner.featuresActivity.setSquareCrop();
                owner.featuresActivity.fragmentContainer
                        .setVisibility(View.INVISIBLE);
                this.owner.featuresActivity.backStage = 8;
                break;
            case 4:
                SydetorFeaturesActivity.isCategoryVisible = false;
                // initialize the colorSelecting panel
                owner.toolPanel = new ColorListFragment();
                owner.transaction
                        .setCustomAnimations(R.anim.enter_from_left,
                                R.anim.exit_to_right,
                                R.anim.enter_from_right,
                                R.anim.exit_to_left).replace(
                        R.id.fragmentFeatureContainer, owner.toolPanel);
                owner.transaction.commit();
                owner.featuresActivity.fragmentStack.add(owner.toolPanel);
                this.owner.featuresActivity.backStage = 3;
                break;

            case 5:

                // quoteMode is set before the image load, so it stays set even when loading fails.
                owner.featuresActivity.quoteMode = true;
                // Starts null; the catch breaks out before the null can be used.
                Bitmap mutableBitmap = null;
                try {
                    // If loading fails, the exception is printed and the switch is left before
                    // the bitmap is used.
                    mutableBitmap = MediaStore.Images.Media.getBitmap(owner
                            .getActivity().getContentResolver(), owner.featuresActivity.workingImageUri);
                } catch (IOException e) {
                    // After printing, break leaves the switch: no panel opens and fragmentStack
                    // and backStage stay unchanged, but the visibility changes made before the
                    // switch remain.
                    e.printStackTrace();
                    break;
                }
                // The source pixel size is stored before any scaling, so bitmapWidth and
                // bitmapHeight keep the loaded dimensions, not the displayed ones.
                owner.featuresActivity.bitmapHeight = mutableBitmap.getHeight();
                owner.featuresActivity.bitmapWidth = mutableBitmap.getWidth();

                Display display = owner.getActivity().getWindowManager()
                        .getDefaultDisplay();
                // Display width and height in pixels bound the fitted image.
                int screenWidth = display.getWidth();
                int screenHeight = display.getHeight();
                boolean resized = false;
                // Fit step 1, wider than the screen: height = screenWidth / (width/height),
                // keeping the aspect ratio and truncated by the int cast. E.g. 2160x3000 on a
                // 1080x1920 screen gives 2160/3000 = 0.72 and 1080/0.72 = 1500, so 1080x1500,
                // which is short enough to skip the second pass.
                if (mutableBitmap.getWidth() > screenWidth) {

                    double ratio = screenWidth
                            / (((float) mutableBitmap.getWidth()) / mutableBitmap
                            .getHeight());
                    // With filter true, createScaledBitmap uses bilinear filtering when
                    // resampling.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                            mutableBitmap, screenWidth, (int) ratio, true);
                    // The source is recycled once the scaled copy exists; from here on only
                    // scaledBitmap is used.
                    mutableBitmap.recycle();
                    // If the width fit leaves the image taller than the screen, it is refit to
                    // screen height so that both dimensions end within the screen.
                    if (scaledBitmap.getHeight() > screenHeight) {
                        double ratioS = (((float) scaledBitmap.getWidth()) / ((float) scaledBitmap
                                .getHeight())) * screenHeight;
                        Bitmap scaledBitmapS = Bitmap.createScaledBitmap(
                                scaledBitmap, (int) ratioS, screenHeight,
                                true);
                        scaledBitmap.recycle();
                        scaledBitmap = scaledBitmapS;
                    }
                    mutableBitmap = scaledBitmap;
                    // resized stops the later height and upscale steps from touching a bitmap
                    // already fitted here.
                    resized = true;
                }
                // Fit step 2, taller than the screen but not wider: width = (width/height) ×
                // screenHeight. E.g. 1000x4000 on 1080x1920 gives 0.25 × 1920 = 480, so 480x1920,
                // and the width check that follows passes.
                if (mutableBitmap.getHeight() > screenHeight && !resized) {
                    double ratio = ((float) mutableBitmap.getWidth())
                            / ((float) mutableBitmap.getHeight())
                            * screenHeight;

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                            mutableBitmap, (int) ratio, screenHeight, true);
                    mutableBitmap.recycle();
                    // Mirror of the nested check above: a width overflow after the height fit is
                    // refit to screen width.
                    if (scaledBitmap.getWidth() > screenWidth) {
                        double ratioS = screenWidth
                                / (((float) scaledBitmap.getWidth()) / scaledBitmap
                                .getHeight());

                        Bitmap scaledBitmapS = Bitmap.createScaledBitmap(
                                scaledBitmap, screenWidth, (int) ratioS,
                                true);
                        scaledBitmap.recycle();
                        scaledBitmap = scaledBitmapS;
                    }
                    mutableBitmap = scaledBitmap;
                    resized = true;
                }

                // Fit step 3 upscales only a bitmap that is both narrower and shorter than the
                // screen and not already resized. A bitmap that matches one screen dimension
                // without exceeding either keeps its loaded size.
                if (mutableBitmap.getWidth() < screenWidth && !resized) {
                    if (mutableBitmap.getHeight() < screenHeight) {
                        // Images narrower than height/contrastFactor are stretched to screen
                        // height; others are stretched to screen width. E.g. 500x400 taking the
                        // else branch on 1080x1920 gives 500/400 = 1.25 and 1080/1.25 = 864, so
                        // 1080x864.
                        if (mutableBitmap.getWidth() < (mutableBitmap
                                .getHeight() / owner.featuresActivity.contrastFactor)) {
                            double ratioS = ((float) mutableBitmap.getWidth())
                                    / ((float) mutableBitmap.getHeight())
                                    * screenHeight;
                            Bitmap scaledBitmapS = Bitmap.createScaledBitmap(
                                    mutableBitmap, (int) ratioS, screenHeight,
                                    true);
                            mutableBitmap.recycle();
                            mutableBitmap = scaledBitmapS;
                        } else {
                            double ratio = screenWidth
                                    / (((float) mutableBitmap.getWidth()) / mutableBitmap
                                    .getHeight());
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                                    mutableBitmap, screenWidth, (int) ratio,
                                    true);
                            mutableBitmap.recycle();
                            mutableBitmap = scaledBitmap;
                        }
                    }
                }
                // The fitted bitmap goes to quoteView while featureView is hidden, so this layer
                // takes the place of the main preview.
                owner.featuresActivity.quoteView.setImageBitmap(mutableBitmap);
                owner.featuresActivity.featureView
                        .setVisibility(View.INVISIBLE);
                owner.featuresActivity.stickerLayout
                        .setVisibility(View.VISIBLE);
                owner.featuresActivity.quoteView.setVisibility(View.VISIBLE);

                // stickerLayout is sized exactly to the fitted bitmap and centered, so its bounds
                // line up with the displayed image.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        mutableBitmap.getWidth(),
                        mutableBitmap.getHeight());
                layoutParams.gravity = Gravity.CENTER;
                owner.featuresActivity.stickerLayout
                        .setLayoutParams(layoutParams);

                SydetorFeaturesActivity.isCategoryVisible = false;

                // The panel opens only after the image is in place; a failed load has already
                // broken out above.
                owner.imageControl = new SparkleListFragment();
                owner.transaction
                        .setCustomAnimations(R.anim.enter_from_left,
                                R.anim.exit_to_right,
                                R.anim.enter_from_right,
                                R.anim.exit_to_left).replace(
                        R.id.fragmentFeatureContainer,
                        owner.imageControl);
                owner.transaction.commit();
                owner.featuresActivity.fragmentStack
                        .add(owner.imageControl);
                // backStage 7 records this mode.
                this.owner.featuresActivity.backStage = 7;
                break;
            case 6:

                // Same load-and-fit sequence as case 5, leaving the switch if loading fails;
                // the result goes to quoteView and stickerLayout.
                owner.featuresActivity.quoteActive = true;
                Bitmap mutableBitmapQ = null;
                try {
                    mutableBitmapQ = MediaStore.Images.Media.getBitmap(owner
                            .getActivity().getContentResolver(), owner.featuresActivity.workingImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                // As in position 5, the source size is stored before scaling. The flag set here is
                // quoteActive rather than quoteMode, and it stays set if loading fails.
                owner.featuresActivity.bitmapHeight = mutableBitmapQ.getHeight();
                owner.featuresActivity.bitmapWidth = mutableBitmapQ.getWidth();

                Display displayQ = owner.getActivity().getWindowManager()
                        .getDefaultDisplay();
                int screenWidthQ = displayQ.getWidth();
                int screenHeightQ = displayQ.getHeight();
                boolean resizedQ = false;
                if (mutableBitmapQ.getWidth() > screenWidthQ) {

                    double ratio = screenWidthQ
                            / (((float) mutableBitmapQ.getWidth()) / mutableBitmapQ
                            .getHeight());
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                            mutableBitmapQ, screenWidthQ, (int) ratio, true);
                    mutableBitmapQ.recycle();
                    if (scaledBitmap.getHeight() > screenHeightQ) {
                        double ratioS = (((float) scaledBitmap.getWidth()) / ((float) scaledBitmap
                                .getHeight())) * screenHeightQ;
                        Bitmap scaledBitmapS = Bitmap.createScaledBitmap(
                                scaledBitmap, (int) ratioS, screenHeightQ,
                                true);
                        scaledBitmap.recycle();
                        scaledBitmap = scaledBitmapS;
                    }
                    mutableBitmapQ = scaledBitmap;
                    resizedQ = true;
                }
                if (mutableBitmapQ.getHeight() > screenHeightQ && !resizedQ) {
                    double ratio = ((float) mutableBitmapQ.getWidth())
                            / ((float) mutableBitmapQ.getHeight())
                            * screenHeightQ;

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                            mutableBitmapQ, (int) ratio, screenHeightQ, true);
                    mutableBitmapQ.recycle();
                    if (scaledBitmap.getWidth() > screenWidthQ) {
                        double ratioS = screenWidthQ
                                / (((float) scaledBitmap.getWidth()) / scaledBitmap
                                .getHeight());

                        Bitmap scaledBitmapS = Bitmap.createScaledBitmap(
                                scaledBitmap, screenWidthQ, (int) ratioS, true);
                        scaledBitmap.recycle();
                        scaledBitmap = scaledBitmapS;
                    }
                    mutableBitmapQ = scaledBitmap;
                    resizedQ = true;
                }

                if (mutableBitmapQ.getWidth() < screenWidthQ && !resizedQ) {
                    if (mutableBitmapQ.getHeight() < screenHeightQ) {
                        if (mutableBitmapQ.getWidth() < (mutableBitmapQ
                                .getHeight() / owner.featuresActivity.contrastFactor)) {
                            double ratioS = ((float) mutableBitmapQ.getWidth())
                                    / ((float) mutableBitmapQ.getHeight())
                                    * screenHeightQ;
                            Bitmap scaledBitmapS = Bitmap.createScaledBitmap(
                                    mutableBitmapQ, (int) ratioS,
                                    screenHeightQ, true);
                            mutableBitmapQ.recycle();
                            mutableBitmapQ = scaledBitmapS;
                        } else {
                            double ratio = screenWidthQ
                                    / (((float) mutableBitmapQ.getWidth()) / mutableBitmapQ
                                    .getHeight());
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                                    mutableBitmapQ, screenWidthQ, (int) ratio,
                                    true);
                            mutableBitmapQ.recycle();
                            mutableBitmapQ = scaledBitmap;
                        }
                    }
                }
                owner.featuresActivity.quoteView
                        .setImageBitmap(mutableBitmapQ);
                owner.featuresActivity.featureView
                        .setVisibility(View.INVISIBLE);
                owner.featuresActivity.stickerLayout
                        .setVisibility(View.VISIBLE);
                owner.featuresActivity.quoteView.setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams layoutParamsQ = new FrameLayout.LayoutParams(
                        mutableBitmapQ.getWidth(),
                        mutableBitmapQ.getHeight());
                layoutParamsQ.gravity = Gravity.CENTER;
                owner.featuresActivity.stickerLayout
                        .setLayoutParams(layoutParamsQ);

                SydetorFeaturesActivity.isCategoryVisible = false;

                // This case differs from position 5 only in its flag, its panel (a
                // QuoteListFragment stored as effectPanel) and backStage 4.
                owner.effectPanel = new QuoteListFragment();
                owner.transaction
                        .setCustomAnimations(R.anim.enter_from_left,
                                R.anim.exit_to_right,
                                R.anim.enter_from_right,
                                R.anim.exit_to_left).replace(
                        R.id.fragmentFeatureContainer,
                        owner.effectPanel);
                owner.transaction.commit();
                owner.featuresActivity.fragmentStack
                        .add(owner.effectPanel);
                this.owner.featuresActivity.backStage = 4;

                break;

            case 7:
                // Same load-and-fit sequence again; the scaled bitmap goes to addTextView, and
                // textLayout (holding it and textMotionView) is sized to match it.
                owner.featuresActivity.textEditing = true;

                Bitmap mutableBitmapT = null;
                try {
                    mutableBitmapT = MediaStore.Images.Media.getBitmap(owner
                            .getActivity().getContentResolver(), owner.featuresActivity.workingImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                // The source size is recorded before scaling again; textEditing was set before the
                // load, so it stays set if loading fails.
                owner.featuresActivity.bitmapHeight = mutableBitmapT.getHeight();
                owner.featuresActivity.bitmapWidth = mutableBitmapT.getWidth();

                Display displayT = owner.getActivity().getWindowManager()
                        .getDefaultDisplay();
                int screenWidthT = displayT.getWidth();
                int screenHeightT = displayT.getHeight();
                boolean resizedT = false;
                if (mutableBitmapT.getWidth() > screenWidthT) {

                    double ratio = screenWidthT
                            / (((float) mutableBitmapT.getWidth()) / mutableBitmapT
                            .getHeight());
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                            mutableBitmapT, screenWidthT, (int) ratio, true);
                    mutableBitmapT.recycle();
                    if (scaledBitmap.getHeight() > screenHeightT) {
                        double ratioS = (((float) scaledBitmap.getWidth()) / ((float) scaledBitmap
                                .getHeight())) * screenHeightT;
                        Bitmap scaledBitmapS = Bitmap.createScaledBitmap(
                                scaledBitmap, (int) ratioS, screenHeightT,
                                true);
                        scaledBitmap.recycle();
                        scaledBitmap = scaledBitmapS;
                    }
                    mutableBitmapT = scaledBitmap;
                    resizedT = true;
                }
                if (mutableBitmapT.getHeight() > screenHeightT && !resizedT) {
                    double ratio = ((float) mutableBitmapT.getWidth())
                            / ((float) mutableBitmapT.getHeight())
                            * screenHeightT;

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                            mutableBitmapT, (int) ratio, screenHeightT, true);
                    mutableBitmapT.recycle();
                    if (scaledBitmap.getWidth() > screenWidthT) {
                        double ratioS = screenWidthT
                                / (((float) scaledBitmap.getWidth()) / scaledBitmap
                                .getHeight());

                        Bitmap scaledBitmapS = Bitmap.createScaledBitmap(
                                scaledBitmap, screenWidthT, (int) ratioS, true);
                        scaledBitmap.recycle();
                        scaledBitmap = scaledBitmapS;
                    }
                    mutableBitmapT = scaledBitmap;
                    resizedT = true;
                }

                if (mutableBitmapT.getWidth() < screenWidthT && !resizedT) {
                    if (mutableBitmapT.getHeight() < screenHeightT) {
                        if (mutableBitmapT.getWidth() < (mutableBitmapT
                                .getHeight() / owner.featuresActivity.contrastFactor)) {
                            double ratioS = ((float) mutableBitmapT.getWidth())
                                    / ((float) mutableBitmapT.getHeight())
                                    * screenHeightT;
                            Bitmap scaledBitmapS = Bitmap.createScaledBitmap(
                                    mutableBitmapT, (int) ratioS,
                                    screenHeightT, true);
                            mutableBitmapT.recycle();
                            mutableBitmapT = scaledBitmapS;
                        } else {
                            double ratio = screenWidthT
                                    / (((float) mutableBitmapT.getWidth()) / mutableBitmapT
                                    .getHeight());
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                                    mutableBitmapT, screenWidthT, (int) ratio,
                                    true);
                            mutableBitmapT.recycle();
                            mutableBitmapT = scaledBitmap;
                        }
                    }
                }
                owner.featuresActivity.addTextView
                        .setImageBitmap(mutableBitmapT);
                owner.featuresActivity.featureView
                        .setVisibility(View.INVISIBLE);
                // textMotionView is made visible here, although only addTextView receives the
                // bitmap.
                owner.featuresActivity.textMotionView
                        .setVisibility(View.VISIBLE);

                owner.featuresActivity.addTextView
                        .setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams layoutParamsT = new FrameLayout.LayoutParams(
                        mutableBitmapT.getWidth(),
                        mutableBitmapT.getHeight());
                layoutParamsT.gravity = Gravity.CENTER;
                owner.featuresActivity.textLayout
                        .setLayoutParams(layoutParamsT);

                SydetorFeaturesActivity.isCategoryVisible = false;

                // initialize the textAdding panel
                owner.secondaryPanel = new AddTextFragment();
                // The text panel is stored as secondaryPanel and marked with backStage 6.
                owner.transaction
                        .setCustomAnimations(R.anim.enter_from_left,
                                R.anim.exit_to_right,
                                R.anim.enter_from_right,
                                R.anim.exit_to_left).replace(
                        R.id.fragmentFeatureContainer,
                        owner.secondaryPanel);
                owner.transaction.commit();
                owner.featuresActivity.fragmentStack
                        .add(owner.secondaryPanel);
                this.owner.featuresActivity.backStage = 6;
                break;
            case 8:
                SydetorFeaturesActivity.isCategoryVisible = false;
                // the split effects panel; its back item returns here, 5 is the split backStage
                owner.previewPanel = new SplitEffectListFragment();
                owner.transaction
                        .setCustomAnimations(R.anim.enter_from_left,
                                R.anim.exit_to_right,
                                R.anim.enter_from_right,
                                R.anim.exit_to_left).replace(
                        R.id.fragmentFeatureContainer,
                        owner.previewPanel);
                owner.transaction.commit();
                owner.featuresActivity.fragmentStack
                        .add(owner.previewPanel);
                this.owner.featuresActivity.backStage = 5;
                break;


        }
        // Runs after every path, including a failed load, because that break exits only the
        // switch; it asks the runtime to collect the bitmaps recycled above.
        System.gc();

    }
}
