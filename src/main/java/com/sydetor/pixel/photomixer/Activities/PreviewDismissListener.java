/*
 * Click handler that closes the share preview popup and clears the center and left thumbnails it
 * showed; it reaches the activity through the popup listener that created it.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class PreviewDismissListener implements View.OnClickListener{
    final PreviewPopupClickListener owner;

    PreviewDismissListener(PreviewPopupClickListener popupListener){owner = popupListener;}

    public void onClick(View v) {
        owner.activity.sharePopup.dismiss();
        owner.activity.shareThumbCenter.setImageBitmap(null);
        owner.activity.shareThumbLeft.setImageBitmap(null);
    }
}
