/*
 * Handles a tap on the camera entry in the settings popup. It reaches the dashboard through the
 * settings listener's owner and asks it to create a shortcut labelled "Pixel Camera", with the
 * camera icon, that targets the camera activity.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.sydetor.pixel.photomixer.R;

class CameraShortcutClickListener implements View.OnClickListener
{
   final SettingsClickListener owner;

   CameraShortcutClickListener(SettingsClickListener listener)
   {
      this.owner = listener;
   }

   @Override
   public void onClick(View view)
   {
      this.owner.owner.createShortcut("Pixel Camera", R.drawable.shortcut_camera, SydetorCameraActivity.class);
   }
}
