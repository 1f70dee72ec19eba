/*
 * Toggles the watermark setting from the settings popup. It inverts the dashboard's adShown flag,
 * updates the label to match and saves the new value under pref_watermark, the key
 * SettingsClickListener reads when the popup opens.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.SharedPreferences;
import android.view.View;

class WatermarkToggleListener implements View.OnClickListener
{
   final SettingsClickListener owner;

   WatermarkToggleListener(SettingsClickListener listener)
   {
      this.owner = listener;
   }

   @Override
   public void onClick(View view)
   {
      SharedPreferences.Editor editor;
      if(this.owner.owner.adShown) {
         this.owner.owner.label4.setText("WaterMark :Off");
         SydetorDashboardActivity activity = this.owner.owner;
         activity.adShown = false;
         editor = this.owner.owner.prefs.edit();
         editor.putBoolean("pref_watermark", this.owner.owner.adShown);
         // commit writes synchronously on the UI thread and returns whether the write succeeded.
         // Its result is not checked.
         editor.commit();
      } else {
         this.owner.owner.label4.setText("WaterMark :On");
         SydetorDashboardActivity activity = this.owner.owner;
         activity.adShown = true;
         editor = this.owner.owner.prefs.edit();
         editor.putBoolean("pref_watermark", this.owner.owner.adShown);
         editor.commit();
      }
   }
}
