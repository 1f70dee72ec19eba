/*
 * Handles a long press on the dashboard preview. It hides the long-press hint and the blur, opens
 * the centred popup with a slide-up animation, and shows the current dashboard image,
 * dashImages[currentIndex], in the preview.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.Gravity;
import android.view.View;

class PreviewLongClickListener implements View.OnLongClickListener
{
   final SydetorDashboardActivity owner;

   PreviewLongClickListener(SydetorDashboardActivity activity)
   {
      this.owner = activity;
   }

   @Override
   public boolean onLongClick(View view)
   {
      owner.longPressLayout.setVisibility(View.INVISIBLE);
      owner.blurImage.setVisibility(View.INVISIBLE);
      owner.blurImage.setImageBitmap(null);
      // This decoded bitmap is shown only briefly and is cleared again once the popup has opened.
      owner.originalImage.setImageBitmap(owner.decodeBitmap(owner.dashImages[owner.currentIndex]));
      owner.originalImage.setVisibility(View.VISIBLE);
      owner.longPressPopup.setOutsideTouchable(false);
      owner.longPressPopup.showAtLocation(owner.longPressPopupView, Gravity.CENTER, 0, 0);
      owner.previewLayout.startAnimation(owner.slideUpAnimation);
      owner.previewImage.setImageResource(owner.dashImages[owner.currentIndex]);
      owner.previewImage.setVisibility(View.VISIBLE);
      owner.originalImage.setImageBitmap(null);
      // Returning false leaves the event unconsumed, so the view may also deliver a normal click.
      return false;
   }
}
