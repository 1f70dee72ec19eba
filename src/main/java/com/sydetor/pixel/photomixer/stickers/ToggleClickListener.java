/*
 * Forwards every click on its view to host.activity.growTextEntity(), ignoring which view was
 * clicked; it keeps no state besides the AddTextFragment it was built with.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final AddTextFragment host;

    ToggleClickListener(AddTextFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View this_button) {
        host.activity.growTextEntity();


    }
}
