/*
 * Handles taps on BlendFragment's blend list by position. Position 0 leaves the blend screen by
 * putting the previous fragment on the host's fragmentStack back into the container. Positions 1
 * to 23 each build a different GPUImage two-input blend filter over the fragment's image and pass
 * it to the host's applyGpuFilter. Every tap first reopens the image stream and restores the
 * button visibility that onCreateView sets. After the switch, the tapped position is stored as the
 * adapter's selection, whatever the case did.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

import java.io.FileNotFoundException;

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;

/**
 * Reads and replaces BlendFragment's package-level fields, so it must stay in the same package as
 * the fragment.
 */
class BlendItemListener implements OnItemClickListener {
    final BlendFragment fragment;

    BlendItemListener(BlendFragment BlendFragment) {
        fragment = BlendFragment;
    }

    /**
     * Relies on imageUri, activity and blendAdapter having been set by BlendFragment.onCreateView
     * before any tap arrives.
     */
    @Override
    public void onItemClick(View view, int position) {
        try {
            // Each tap gets a fresh stream because createBlendFilter decodes, and so exhausts, the
            // stream it is given. If opening fails, the exception comes before the assignment, so
            // the previous stream stays in the field.
            fragment.imageStream = fragment.getContext().getContentResolver().openInputStream(fragment.imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // These are the same visibilities that BlendFragment.onCreateView sets; case 0 then
        // overrides some of them.
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareButton.setVisibility(View.VISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        System.gc();
        // The cases follow the order of blend_name_list, from which the list is built. A position
        // above 23 matches no case and only updates the selection below.
        switch (position) {
            case 0: {
                // Go back to the previous fragment on the stack
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                fragment.activity.compareButton.setVisibility(View.INVISIBLE);
                // Reset and save reappear only when featureView is tagged "effect"; with any other
                // tag they stay hidden.
                if (fragment.activity.featureView.getTag().toString().equals("effect")) {
                    fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                FragmentManager manager = fragment.getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Needs at least two entries: this fragment on top and, below it, the fragment
                // that back returns to.
                int stackSize = fragment.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if (fragment.activity.fragmentStack.get(stackSize - 1) != fragment) {
                    break;
                }
                // Example: for the stack [A, this], size is 2, so index 1 is checked against this
                // fragment, A at index 0 replaces it, and removing index 1 leaves [A].
                Fragment to_return = fragment.activity.fragmentStack.get(stackSize - 2);
                // The last two animations apply only when this transaction is popped from a back
                // stack; the first two play on the replace itself.
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                transaction.replace(R.id.fragmentFeatureContainer, to_return);
                transaction.commit();
                fragment.activity.fragmentStack.remove(stackSize - 1);
                // Showing workingImageUri again discards the blended preview from featureView.
                fragment.activity.featureView.setImageURI(fragment.activity.workingImageUri);
                fragment.activity.backButtonLayout.setVisibility(View.VISIBLE);
                // Releases the filter's GPU-side resources before the reference is dropped.
                fragment.blendFilter.destroy();
                fragment.blendFilter = null;
                break;
            }
            // Each case highlights the tapped row, builds its filter from the stream reopened
            // above and hands it to the activity. A failed build passes null to applyGpuFilter.
            // Position 1 is BlendStartTask's default, so tapping it rebuilds the same multiply
            // blend.
            case 1: {
                // The tapped row view is passed so the adapter can restyle that row directly.
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageMultiplyBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }

            // Like every case below, this differs from case 1 only in the filter class passed to
            // createBlendFilter.
            case 2: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageScreenBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }

            case 3: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageOverlayBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 4: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageSoftLightBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 5: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageLightenBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 6: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageAddBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 7: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageLuminosityBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }

            case 8: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageSourceOverBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 9: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageLinearBurnBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 10: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageHueBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 11: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageHardLightBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 12: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageExclusionBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            // Built through its no-argument constructor, so any settings this class has keep their
            // defaults; the same holds for every case.
            case 13: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageAlphaBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 14: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageColorBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 15: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageColorBurnBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 16: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageColorDodgeBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }

            case 17: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageDarkenBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 18: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageSaturationBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 19: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageDifferenceBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }

            // No mix amount or other setting is applied here, so the dissolve uses the class
            // defaults.
            case 20: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageDissolveBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 21: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageDivideBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            case 22: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageSubtractBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }
            // The last mapped position; rows past 23 reach no case and apply no filter.
            case 23: {
                fragment.blendAdapter.updateHoverState(position, view);
                fragment.blendFilter = fragment.createBlendFilter(fragment.getContext(), GPUImageChromaKeyBlendFilter.class, fragment.imageStream);
                fragment.activity.applyGpuFilter(fragment.blendFilter);
                break;

            }

        }
        // Runs for every position, including 0 and an ignored repeat back tap, because break only
        // leaves the switch.
        fragment.blendAdapter.setSelectedPosition(position);
    }
}
