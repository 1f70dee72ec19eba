/*
 * Click handler that opens a full-screen preview popup of the current edit. The popup view and its
 * three image views are inflated once and kept on the activity, so later clicks reuse them. The
 * left thumbnail shows the quote view, the text view or the feature view, in that order of
 * priority. Tapping the left image closes the popup, and touching the right one shows a comparison
 * image.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sydetor.pixel.photomixer.R;

class PreviewPopupClickListener implements View.OnClickListener {

    final SydetorFeaturesActivity activity;

    PreviewPopupClickListener(SydetorFeaturesActivity act) {
        activity = act;
    }

    public void onClick(View v){

        // A null popup marks the first click; the views stored here are later read by the dismiss
        // and touch listeners.
        if (activity.sharePopup == null) {
            activity.sharePopupView = activity.getLayoutInflater().inflate(R.layout.popup_preview,null);
            activity.sharePopup = new PopupWindow(activity.sharePopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            activity.shareThumbLeft = (ImageView)activity.sharePopupView.findViewById(R.id.img_preview);
            activity.shareThumbRight = (ImageView)activity.sharePopupView.findViewById(R.id.compare_iv_popup);
            activity.shareThumbCenter = (ImageView)activity.sharePopupView.findViewById(R.id.compare_preview_popup);
        }

        // The compare thumbnail only appears when the activity's compare button is visible.
        if (activity.compareButton.getVisibility() == View.VISIBLE)
            activity.shareThumbRight.setVisibility(View.VISIBLE);
        else
            activity.shareThumbRight.setVisibility(View.GONE);

        activity.sharePopup.setOutsideTouchable(true);
        activity.sharePopup.setBackgroundDrawable(new ColorDrawable());
        activity.sharePopup.showAtLocation(activity.sharePopupView, Gravity.CENTER, 0, 0);
        // Each branch casts the chosen view's drawable to BitmapDrawable, so that view must hold a
        // bitmap.
        if (activity.quoteActive)
            activity.shareThumbLeft.setImageBitmap(((BitmapDrawable)activity.quoteView.getDrawable()).getBitmap());
        else if (activity.textEditing)
            activity.shareThumbLeft.setImageBitmap(((BitmapDrawable)activity.addTextView.getDrawable()).getBitmap());
        else
            activity.shareThumbLeft.setImageBitmap(((BitmapDrawable)activity.featureView.getDrawable()).getBitmap());
        // New listeners are set on every click and replace the ones set before.
        activity.shareThumbLeft.setOnClickListener(new PreviewDismissListener(this));
        activity.shareThumbRight.setOnTouchListener(new PreviewTouchListener(this));
    }

}
