/*
 * Handles taps on the blend-overlay list of an OverlayListFragment and changes the shared
 * activity's views directly through the fragment's activity field. Each tap first closes the seek
 * popup if it is showing and sets default toolbar visibility. The switch then does one of two
 * things. Position 0 pops this fragment off the activity's fragmentStack. Any other handled
 * position decodes an overlay drawable, scales it to the pixel size of the bitmap in featureView,
 * shows it in overlayView and opens the two-input filter popup with a matching GPUImage blend
 * filter class. The fragment's bitmap, firstVisible and lastVisible fields serve as scratch
 * storage within one tap, and the adapter's selected position is written after the switch for
 * every position.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

/**
 * Item-tap callback that holds the overlay list fragment so it can reach its adapter, resources
 * and hosting activity.
 */
class BlendEffectSelectListener implements OnItemClickListener {
    /**
     * Every view, the fragment stack and the popups are reached through this reference, so the
     * fragment must already be attached to its activity when a tap arrives.
     */
    final OverlayListFragment fragment;

    BlendEffectSelectListener(OverlayListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Position 0 is the back item and positions 1 to 9 are overlays. Any other position gets only
     * the shared prelude and the final selection update.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onItemClick(View view, int position) {
        if (fragment.activity.seekOnePopup != null) {
            if (fragment.activity.seekOnePopup.isShowing()) {
                fragment.activity.seekOnePopup.dismiss();
            }
        }
        // These defaults hold for every overlay choice. Case 0 overrides them, so they must be set
        // before the switch.
        fragment.activity.overlayView.setVisibility(View.VISIBLE);
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareButton.setVisibility(View.VISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        System.gc();
        FragmentTransaction fragmentTransaction;

        // Each overlay case follows the same order. It decodes the asset, locks featureView, sizes
        // and shows the scaled copy, frees the decoded source, marks the item, then opens the
        // popup with the same drawable id.
        switch (position) {

            case 0:
                //  Go back to the previous fragment
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                // A null tag on featureView would throw here, so the feature view is expected to
                // always carry a tag. Reset and save come back only in the "effect" mode.
                if (fragment.activity.featureView.getTag().toString().equals("effect")) {
                    fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                fragment.activity.compareButton.setVisibility(View.INVISIBLE);
                // The transaction is begun before the stack check but is committed only when the
                // check passes.
                fragmentTransaction = fragment.getFragmentManager().beginTransaction();
                // The stack needs at least two entries for the lookup below. Example: stack [A, B,
                // this] has size 3, index 2 is this fragment, so B at index 1 is shown and index 2
                // is removed.
                int lastIndex = fragment.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if (fragment.activity.fragmentStack.get(lastIndex - 1) != fragment) {
                    break;
                }
                Fragment toBeShown = fragment.activity.fragmentStack.get(lastIndex - 2);
                // The four animations cover the enter and exit of this replace and of the matching
                // pop, in that order.
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right);

                fragmentTransaction.replace(R.id.fragmentFeatureContainer, toBeShown);
                fragmentTransaction.commit();
                // Removing the top only after committing keeps the stack in step with what the
                // container shows.
                fragment.activity.fragmentStack.remove(lastIndex - 1);
                fragment.activity.backButtonLayout.setVisibility(View.VISIBLE);
                // Reloading the working image from its URI drops any overlay preview that was
                // shown while this list was open.
                fragment.activity.featureView.setImageURI(fragment.activity.workingImageUri);
                fragment.activity.featureView.setEnabled(true);
                fragment.activity.overlayView.setVisibility(View.INVISIBLE);
                break;
            // Cases 1 to 9 differ only in the drawable and the blend filter class. Cases 2, 4 and
            // 5 use screen blending, case 1 uses hard light, and the rest use overlay blending.
            case 1:
                //    Hard Light
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.iceland_hardlight);
                // featureView stays disabled while the overlay is shown. Case 0 enables it again.
                fragment.activity.featureView.setEnabled(false);
                // The drawable in featureView must be a BitmapDrawable, or this cast throws.
                // lastVisible holds the height and firstVisible holds the width of that bitmap.
                fragment.lastVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getHeight();
                fragment.firstVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getWidth();
                // Scaling to exactly the shown bitmap's size lines the overlay up pixel for pixel.
                // With filtering off, the scaling picks the nearest pixel.
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.firstVisible, fragment.lastVisible, false));
                // The decoded source is recycled when scaling made a new copy, because only the
                // copy is shown.
                if (fragment.bitmap.getWidth() != fragment.firstVisible || fragment.bitmap.getHeight() != fragment.lastVisible) {
                    fragment.bitmap.recycle();
                }
                fragment.bitmap = null;
                fragment.activity.overlayView.setAlpha(200);
                // The tapped item is highlighted before the popup opens, so the list shows the
                // choice while the popup is up.
                fragment.adapter.updateSelection(position, view);
                fragment.activity.showTwoInputFilterPopup(view, GPUImageHardLightBlendFilter.class, R.drawable.iceland_hardlight, 10.4);
                break;

            case 2:
                //   Screen
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.hazel__screen);
                fragment.activity.featureView.setEnabled(false);
                fragment.lastVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getHeight();
                fragment.firstVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getWidth();
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.firstVisible, fragment.lastVisible, false));
                if (fragment.bitmap.getWidth() != fragment.firstVisible || fragment.bitmap.getHeight() != fragment.lastVisible) {
                    fragment.bitmap.recycle();
                }
                fragment.bitmap = null;
                fragment.activity.overlayView.setAlpha(200);
                fragment.adapter.updateSelection(position, view);
                fragment.activity.showTwoInputFilterPopup(view, GPUImageScreenBlendFilter.class, R.drawable.hazel__screen, 10.4);
                break;

            case 3:
                //    Metal Overlay
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.metal_overlay);
                fragment.activity.featureView.setEnabled(false);
                fragment.lastVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getHeight();
                fragment.firstVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getWidth();
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.firstVisible, fragment.lastVisible, false));
                if (fragment.bitmap.getWidth() != fragment.firstVisible || fragment.bitmap.getHeight() != fragment.lastVisible) {
                    fragment.bitmap.recycle();
                }
                fragment.bitmap = null;
                fragment.activity.overlayView.setAlpha(200);
                fragment.adapter.updateSelection(position, view);
                fragment.activity.showTwoInputFilterPopup(view, GPUImageOverlayBlendFilter.class, R.drawable.metal_overlay, 10.4);
                break;

            case 4:
                //    Red Grunge
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.red_grunge_screen);
                fragment.activity.featureView.setEnabled(false);
                fragment.lastVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getHeight();
                fragment.firstVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getWidth();
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.firstVisible, fragment.lastVisible, false));
                if (fragment.bitmap.getWidth() != fragment.firstVisible || fragment.bitmap.getHeight() != fragment.lastVisible) {
                    fragment.bitmap.recycle();
                }
                fragment.bitmap = null;
                fragment.activity.overlayView.setAlpha(200);
                fragment.adapter.updateSelection(position, view);
                fragment.activity.showTwoInputFilterPopup(view, GPUImageScreenBlendFilter.class, R.drawable.red_grunge_screen, 10.4);
                break;

            case 5:
                //  Soft Leak
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.soft__leak__screen);
                fragment.activity.featureView.setEnabled(false);
                fragment.lastVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getHeight();
                fragment.firstVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getWidth();
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.firstVisible, fragment.lastVisible, false));
                if (fragment.bitmap.getWidth() != fragment.firstVisible || fragment.bitmap.getHeight() != fragment.lastVisible) {
                    fragment.bitmap.recycle();
                }
                fragment.bitmap = null;
                fragment.activity.overlayView.setAlpha(200);
                fragment.adapter.updateSelection(position, view);
                fragment.activity.showTwoInputFilterPopup(view, GPUImageScreenBlendFilter.class, R.drawable.soft__leak__screen, 10.4);
                break;

            case 6:
                //  Kryptonite
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.kryptonite_overlay);
                fragment.activity.featureView.setEnabled(false);
                fragment.lastVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getHeight();
                fragment.firstVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getWidth();
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.firstVisible, fragment.lastVisible, false));
                if (fragment.bitmap.getWidth() != fragment.firstVisible || fragment.bitmap.getHeight() != fragment.lastVisible) {
                    fragment.bitmap.recycle();
                }
                fragment.bitmap = null;
                fragment.activity.overlayView.setAlpha(200);
                fragment.adapter.updateSelection(position, view);
                fragment.activity.showTwoInputFilterPopup(view, GPUImageOverlayBlendFilter.class, R.drawable.kryptonite_overlay, 10.4);
                break;

            case 7:
                //    Morning
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.morning_overlay);
                fragment.activity.featureView.setEnabled(false);
                fragment.lastVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getHeight();
                fragment.firstVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getWidth();
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.firstVisible, fragment.lastVisible, false));
                if (fragment.bitmap.getWidth() != fragment.firstVisible || fragment.bitmap.getHeight() != fragment.lastVisible) {
                    fragment.bitmap.recycle();
                }
                fragment.bitmap = null;
                fragment.activity.overlayView.setAlpha(200);
                fragment.adapter.updateSelection(position, view);
                fragment.activity.showTwoInputFilterPopup(view, GPUImageOverlayBlendFilter.class, R.drawable.morning_overlay, 10.4);
                break;

            case 8:
                //    Paint
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.paint_overlay);
                fragment.activity.featureView.setEnabled(false);
                fragment.lastVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getHeight();
                fragment.firstVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getWidth();
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.firstVisible, fragment.lastVisible, false));
                if (fragment.bitmap.getWidth() != fragment.firstVisible || fragment.bitmap.getHeight() != fragment.lastVisible) {
                    fragment.bitmap.recycle();
                }
                fragment.bitmap = null;
                fragment.activity.overlayView.setAlpha(200);
                fragment.adapter.updateSelection(position, view);
                fragment.activity.showTwoInputFilterPopup(view, GPUImageOverlayBlendFilter.class, R.drawable.paint_overlay, 10.4);
                break;

            case 9:
                //       Scratches
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.scratches_overlay);
                fragment.activity.featureView.setEnabled(false);
                fragment.lastVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getHeight();
                fragment.firstVisible = (((BitmapDrawable) (fragment.activity.featureView.getDrawable())).getBitmap()).getWidth();
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.firstVisible, fragment.lastVisible, false));
                if (fragment.bitmap.getWidth() != fragment.firstVisible || fragment.bitmap.getHeight() != fragment.lastVisible) {
                    fragment.bitmap.recycle();
                }
                fragment.bitmap = null;
                fragment.activity.overlayView.setAlpha(200);
                fragment.adapter.updateSelection(position, view);
                fragment.activity.showTwoInputFilterPopup(view, GPUImageOverlayBlendFilter.class, R.drawable.scratches_overlay, 10.4);
                break;

        }
        // Runs after the switch for every position, including the back item and any unhandled one.
        fragment.adapter.setSelectedPosition(position);
    }
}
