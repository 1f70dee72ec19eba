/*
 * Click handler that loads the shared picture from activity.pictureUri at full size and makes it
 * the device wallpaper through WallpaperManager, with a short toast on success.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class SetWallpaperClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    SetWallpaperClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = null;
        try {
            // If loading fails, the click stops there and the wallpaper is left unchanged.
            bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.pictureUri);
        } catch (IOException iex) {
            iex.printStackTrace();
            return;
        }

        WallpaperManager wpManager = WallpaperManager.getInstance(activity);
        try {
            // A failure here is caught with no message, so the user sees no toast and the
            // wallpaper stays as it was.
            wpManager.setBitmap(bitmap);
            Toast.makeText(activity, "Wallpaper successfully changed", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
        }
    }
}
