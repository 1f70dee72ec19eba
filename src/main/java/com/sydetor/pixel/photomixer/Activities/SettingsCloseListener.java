/*
 * Closes the settings popup when its close label is tapped, reaching the dashboard through the
 * settings listener. If the popup is not showing, the tap does nothing.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener
{
   final SettingsClickListener owner;

   SettingsCloseListener(SettingsClickListener listener)
   {
      this.owner = listener;
   }

   @Override
   public void onClick(View view)
   {
      if(this.owner.owner.confirmPopup.isShowing()) {
         this.owner.owner.confirmPopup.dismiss();
      }
   }
}
