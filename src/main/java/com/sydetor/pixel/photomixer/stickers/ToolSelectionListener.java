/*
 * Handles taps on the crop tool list of a CropListFragment. Every tap first unselects the
 * previously tapped view, switches the activity from the feature view to the crop view loaded with
 * the working image, and leaves apply as the only visible action. The position then picks the
 * action. The tapped view is kept in host.cropPlaceholder so the next tap can unselect it.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;

class ToolSelectionListener implements OnItemClickListener {
    final CropListFragment host;

    ToolSelectionListener(CropListFragment cropListFragment) {
        host = cropListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (host.cropPlaceholder != null) {
            host.cropPlaceholder.setSelected(false);
        }
        host.activity.compareButton.setVisibility(View.INVISIBLE);
        host.activity.resetRipple.setVisibility(View.INVISIBLE);
        host.activity.cropView.setVisibility(View.VISIBLE);
        host.activity.featureView.setVisibility(View.INVISIBLE);
        host.activity.cropView.setImageUriAsync(host.activity.workingImageUri);
        host.activity.applyRipple.setVisibility(View.VISIBLE);
        host.activity.saveRipple.setVisibility(View.INVISIBLE);
        System.gc();
        // Positions 1 to 5 mark the view selected and set free, square, 4:3, 9:16 or 16:9 cropping
        // in that order. Any other position gets only the common steps above, yet its view is
        // still stored as cropPlaceholder.
        switch (position) {
            // Position 0 backs out: it hides the crop view shown above, shows the feature view
            // again, clears isEditingCrop and forwards a back press to the activity.
            case 0:
                view.setSelected(true);
                host.getFragmentManager().beginTransaction();
                host.activity.cropView.setVisibility(View.INVISIBLE);
                host.activity.featureView.setVisibility(View.VISIBLE);
                host.activity.isEditingCrop = false;
                host.getActivity().onBackPressed();
                break;
            case 1:
                view.setSelected(true);
                host.activity.setFreeCrop();
                break;
            case 2:
                view.setSelected(true);
                host.activity.setSquareCrop();
                break;
            case 3:
                view.setSelected(true);
                host.activity.setCrop4x3();
                break;
            case 4:
                view.setSelected(true);
                host.activity.setCrop9x16();
                break;
            case 5:
                view.setSelected(true);
                host.activity.setCrop16x9();
                break;
        }
        host.cropPlaceholder = view;
    }
}
