/*
 * Forwards a click on its view to the hosting activity's showFontPicker; the fragment is kept only
 * to reach that activity.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

class SecondToolClickListener implements View.OnClickListener {
     final AddTextFragment fragment;

     SecondToolClickListener(AddTextFragment addTextFragment) {
        this.fragment = addTextFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.activity.showFontPicker();
    }
}
