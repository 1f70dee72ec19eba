/*
 * Handles a tap on the gallery entry in the settings popup. It asks the dashboard, reached through
 * the settings listener's owner, to create a shortcut labelled "Pixel Gallery", with the gallery
 * icon, that targets the folder gallery activity.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

import com.sydetor.pixel.photomixer.CustomGallery.FolderActivity;
import com.sydetor.pixel.photomixer.R;

class GalleryShortcutClickListener implements View.OnClickListener
{
   final SettingsClickListener owner;

   GalleryShortcutClickListener(SettingsClickListener listener)
   {
      this.owner = listener;
   }

   @Override
   public void onClick(View view)
   {
      this.owner.owner.createShortcut("Pixel Gallery", R.drawable.shortcut_gallery, FolderActivity.class);
   }
}
