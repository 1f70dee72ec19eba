package com.sydetor.pixel.photomixer.Activities;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

/**
 * Loads the shared image and sets it as the wallpaper.
 */
class SetWallpaperClickListener implements View.OnClickListener {
    final SydetorShareActivity activity;

    SetWallpaperClickListener(final SydetorShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = null;
        try {
            // If loading fails, bitmap stays null and is still passed to setBitmap.
            bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.pictureUri);
        } catch (IOException iex) {
            iex.printStackTrace();
        }

        WallpaperManager wpManager = WallpaperManager.getInstance(activity);
        try {
            wpManager.setBitmap(bitmap);
            Toast.makeText(activity, "Wallpaper successfully changed", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
        }
    }
}
