/*
 * Opens the camera filter screen by replacing the lower_fragment container with a new
 * CameraFilterFragment, and stores that fragment on the panel so onDestroyView can find it.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.andexert.library.RippleView;
import com.andexert.library.RippleView.OnRippleCompleteListener;
import com.sydetor.pixel.photomixer.R;

class FilterFragmentOpener implements OnRippleCompleteListener {
    final CameraDownPanelFragment panel;

    FilterFragmentOpener(CameraDownPanelFragment panel) {
        this.panel = panel;
    }

    public void onComplete(RippleView rippleView) {
        if (this.panel.cameraActivity.guideImage != null) {
            this.panel.cameraActivity.guideImage.setVisibility(View.INVISIBLE);
            this.panel.cameraActivity.guideImage.setImageBitmap(null);
        }
        FragmentTransaction ft3 = this.panel.getActivity().getSupportFragmentManager().beginTransaction();
        // Each tap creates a new instance, and the panel keeps a reference only to the latest one.
        this.panel.filterFragment = new CameraFilterFragment();
        // The four animations are enter, exit, pop-enter and pop-exit; the pop pair applies only
        // if this transaction is popped from the back stack.
        ft3.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        // The tag lets other code look the fragment up with findFragmentByTag.
        ft3.replace(R.id.lower_fragment, this.panel.filterFragment, "CAMERA_FILTER_FRAGMENT");
        ft3.commit();
    }
}
