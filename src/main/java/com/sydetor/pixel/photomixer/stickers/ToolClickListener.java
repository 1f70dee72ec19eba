/*
 * Handles taps in ToolListFragment's horizontal tool strip. Each tap first clears state left by
 * the previous tool: it closes any open seek popups, recycles the activity's source bitmap, drops
 * its pixel buffer and interrupts a live processing thread. It also resets the apply, reset, save
 * and compare controls. It then dispatches on position, which follows the order of toolIcons. Most
 * positions open an activity popup or effect; 4 and 5 swap in crop or rotate fragments and push
 * them on the activity's fragmentStack, and 0 steps back to the fragment beneath. The adapter then
 * records the selected position.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.PointF;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

class ToolClickListener implements OnItemClickListener {
    /**
     * Fragment that owns the strip; through it the listener reaches the adapter, the activity and
     * the fragments it creates.
     */
    final ToolListFragment host;

    ToolClickListener(ToolListFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        view.setSelected(true);

        // All five seek popups are closed so that only the one this tap opens is showing.
        if (host.activity.seekOnePopup != null && host.activity.seekOnePopup.isShowing()) {
            host.activity.seekOnePopup.dismiss();
        }
        if (host.activity.seekThreePopup != null && host.activity.seekThreePopup.isShowing()) {
            host.activity.seekThreePopup.dismiss();
        }
        if (host.activity.seekTwoPopup != null && host.activity.seekTwoPopup.isShowing()) {
            host.activity.seekTwoPopup.dismiss();
        }

        if (host.activity.seekThreeMidPopup != null && host.activity.seekThreeMidPopup.isShowing()) {
            host.activity.seekThreeMidPopup.dismiss();
        }

        if (host.activity.seekFourPopup != null && host.activity.seekFourPopup.isShowing()) {
            host.activity.seekFourPopup.dismiss();
        }
        // The field is nulled right after recycle, so later null checks treat the bitmap as gone.
        if (host.activity.sourceBitmap != null) {
            host.activity.sourceBitmap.recycle();
            host.activity.sourceBitmap = null;
        }
        if (host.activity.pixelBuffer != null) {
            host.activity.pixelBuffer = null;
        }
        // The thread is interrupted and dropped; an interrupted thread stops only if its own code
        // checks for interruption.
        if (host.activity.processingThread != null && host.activity.processingThread.isAlive()) {
            host.activity.processingThread.interrupt();
            host.activity.processingThread = null;
        }

        // These are the defaults for a popup tool: apply and compare shown, reset and save hidden;
        // the fragment and back cases change them below.
        host.activity.applyRipple.setVisibility(View.VISIBLE);
        host.activity.resetRipple.setVisibility(View.INVISIBLE);
        host.activity.saveRipple.setVisibility(View.INVISIBLE);
        host.activity.compareButton.setVisibility(View.VISIBLE);
        System.gc();
        // Positions outside 0 to 18 match no case and get only the clearing work above and the
        // selection update below.
        switch (position) {
            case 1:
                host.adapter.updateHoverState(position, view);
                // Auto tune, exposure, invert and outline all go through showTunePopup, chosen by
                // the label string.
                host.activity.showTunePopup(view, "Auto_tune");
                break;
            case 2:
                host.adapter.updateHoverState(position, view);
                // Brightness, contrast, hue and saturation share showColorAdjustPopup, chosen by
                // the label string.
                host.activity.showColorAdjustPopup(view, "Brightness");
                break;
            case 3:
                host.adapter.updateHoverState(position, view);
                host.activity.showColorAdjustPopup(view, "Contrast");
                break;
            case 4:
                if (host.activity.featureView.getTag().toString().equals("effect")) {
                    host.activity.resetRipple.setVisibility(View.VISIBLE);//enable save apply and cancel button when preview modified
                    host.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                // Crop runs in its own fragment, so apply and compare are hidden while it is
                // shown.
                host.activity.applyRipple.setVisibility(View.INVISIBLE);
                host.activity.compareButton.setVisibility(View.INVISIBLE);
                // The new fragment replaces the feature container with sliding animations and is
                // pushed on fragmentStack, so a later back step finds the fragment beneath it.
                FragmentTransaction transaction = host.getFragmentManager().beginTransaction();
                host.adapter.updateHoverState(position, view);
                host.effectFragment = new CropListFragment();
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                        R.anim.enter_from_right, R.anim.exit_to_left);
                transaction.replace(R.id.fragmentFeatureContainer, host.effectFragment);
                transaction.commit();
                host.activity.fragmentStack.add(host.effectFragment);
                break;

            case 5:
                if (host.activity.featureView.getTag().toString().equals("effect")) {
                    host.activity.resetRipple.setVisibility(View.VISIBLE);//enable save apply and cancel button when preview modified
                    host.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                FragmentTransaction trans = host.getFragmentManager().beginTransaction();
                host.adapter.updateHoverState(position, view);
                // Unlike crop, this case leaves apply and compare visible as set above.
                host.activity.resetFeatureView();//reset preview if any change occurs
                host.adjustFragment = new RotateFlipFragment();
                trans.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                        R.anim.enter_from_right, R.anim.exit_to_left);
                trans.replace(R.id.fragmentFeatureContainer, host.adjustFragment);
                trans.commit();
                host.activity.fragmentStack.add(host.adjustFragment);
                break;

            case 7:
                host.adapter.updateHoverState(position, view);
                host.activity.showColorAdjustPopup(view, "Hue");
                break;
            case 8:
                host.adapter.updateHoverState(position, view);
                host.activity.showColorAdjustPopup(view, "Saturation");
                break;
            // Back: shows the fragment beneath host on fragmentStack with the reverse animations
            // and pops host.
            case 0:
                host.activity.applyRipple.setVisibility(View.INVISIBLE);
                if (host.activity.featureView.getTag().toString().equals("effect")) {
                    host.activity.resetRipple.setVisibility(View.VISIBLE); //if any change made then make visible this feature
                    host.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                host.activity.compareButton.setVisibility(View.INVISIBLE);
                FragmentTransaction fragmentTransaction = host.getFragmentManager().beginTransaction();
                // selectedIndex is the stack size, so selectedIndex - 1 is the top and
                // selectedIndex - 2 the entry below. With stack [A, host], size 2 puts host at
                // index 1 and restores A at index 0. There must be an entry below host.
                host.selectedIndex = host.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if (host.activity.fragmentStack.get(host.selectedIndex - 1) != host) {
                    break;
                }
                Fragment recentFragment = host.activity.fragmentStack.get(host.selectedIndex - 2);
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right
                );
                fragmentTransaction.replace(R.id.fragmentFeatureContainer, recentFragment);
                fragmentTransaction.commit();
                // The top entry, shown above to be host, is removed by index.
                host.activity.fragmentStack.remove(host.selectedIndex - 1);
                // Shows the working image URI in the preview, replacing whatever preview the tools
                // left there.
                host.activity.featureView.setImageURI(host.activity.workingImageUri);
                host.activity.backButtonLayout.setVisibility(View.INVISIBLE);
                break;

            case 9:
                host.adapter.updateHoverState(position, view);
                host.activity.showTunePopup(view, "Exposure");
                break;
            case 10:
                host.adapter.updateHoverState(position, view);
                // Channel mix, noise, RGB and ripple each call their own activity method with the
                // tapped view.
                host.activity.channelMix(view);
                break;
            case 11:
                host.adapter.updateHoverState(position, view);
                // Bulge filter centered at (0.5, 0.5), the middle of the image in GPUImage's
                // normalized coordinates.
                GPUImageBulgeDistortionFilter filter = new GPUImageBulgeDistortionFilter(0.0F,
                        -1.0F, new PointF(0.5F, 0.5F)); //Fisheye
                host.activity.showThreeSeekFilterPopup(view, filter);
                break;
            case 12:
                host.adapter.updateHoverState(position, view);
                host.activity.noise(view);
                break;
            case 13:

                PointF centerPoint = new PointF();
                centerPoint.x = 0.5F;
                centerPoint.y = 0.5F;
                host.adapter.updateHoverState(position, view);
                // Vignette centered in the image, with a black color given as RGB components.
                GPUImageVignetteFilter mFilter2 = new GPUImageVignetteFilter(centerPoint,
                        new float[]{0.0F, 0.0F, 0.0F}, 0.0F, 0.75F);
                host.activity.showSingleSeekFilterPopup(view, mFilter2, "Vignette", 68);

                break;
            case 14:
                host.adapter.updateHoverState(position, view);
                host.activity.Rgb(view);
                break;

            case 15:
                host.adapter.updateHoverState(position, view);
                // Swirl centered at the middle of the image, like the bulge filter.
                GPUImageSwirlFilter mFilterSwirl = new GPUImageSwirlFilter(0.5F,
                        0.0F, new PointF(0.5F, 0.5F)); //Swirl
                host.activity.showFourSeekFilterPopup(view, mFilterSwirl);
                break;
            case 16:
                host.adapter.updateHoverState(position, view);
                host.activity.showTunePopup(view, "Invert");
                break;
            case 17:
                host.adapter.updateHoverState(position, view);
                host.activity.ripple(view);
                break;
            case 18:
                host.adapter.updateHoverState(position, view);
                host.activity.showTunePopup(view, "Outline");
                break;
            // Case order does not matter in a switch; 6 is the square-fit icon and needs no
            // fragment.
            case 6:
                host.adapter.updateHoverState(position, view);
                host.activity.showSquareEffect();
                break;
        }

        // This runs for every position, including a back tap skipped by the early break.
        host.adapter.setSelectedPosition(position);
    }
}
