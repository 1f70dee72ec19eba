/*
 * Opens the more-apps list from the settings popup, but only when the dashboard reports a network
 * connection. Otherwise it starts nothing and shows a short toast asking the user to check the
 * connection.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class MoreAppsShortcutClickListener implements View.OnClickListener
{
   final SettingsClickListener owner;

   MoreAppsShortcutClickListener(SettingsClickListener listener)
   {
      this.owner = listener;
   }

   @Override
   public void onClick(View view)
   {
      if(this.owner.owner.isNetworkAvailable()) {
         Intent intent = new Intent(this.owner.owner, SydetorMoreAppsActivity.class);
         this.owner.owner.startActivity(intent);
      } else {
         // A duration of 0 is Toast.LENGTH_SHORT.
         Toast.makeText(this.owner.owner, "Check your Internet Connection.", 0).show();
      }
   }
}
