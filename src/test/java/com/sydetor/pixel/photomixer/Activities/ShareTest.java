/*
 * Saves a blank 40x30 PNG in the app's files folder and opens SydetorShareActivity with that
 * file's URI string in the "picture saved loacation" extra. Each test works one of the screen's
 * controls and reads what it did: started intents through next(), toasts, and the bitmap the
 * shadow wallpaper manager received. next() takes the oldest started intent off the queue, so
 * consecutive calls follow click order and null means nothing was started.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.sydetor.pixel.photomixer.CustomGallery.FolderActivity;
import com.sydetor.pixel.photomixer.CustomGallery.Gallery_preview;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share screen jobs, on a saved picture. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    Uri picture;
    SydetorShareActivity share;

    @Before
    public void openWithSavedPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = Uri.fromFile(file);
        // The picture goes in as a string, yet the send intents below must carry it back as the
        // same Uri.
        Intent intent = new Intent().putExtra("picture saved loacation", picture.toString());
        share = Robolectric.buildActivity(SydetorShareActivity.class, intent).setup().get();
    }

    Intent next() {
        return shadowOf(share).getNextStartedActivity();
    }

    @Test
    public void squarePreviewOpensGalleryPreview() {
        // Robolectric's MediaStore.Images.Media.getBitmap gives a stand-in bitmap, not the file's.
        Bitmap shown = ((BitmapDrawable) share.squarePreview.getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), shown.getHeight());
        Screen.tap(share.getWindow().getDecorView(), share.squarePreview);
        Intent open = next();
        assertEquals(Gallery_preview.class.getName(), open.getComponent().getClassName());
        // The preview opens in the "All Photos" folder.
        assertEquals("All Photos", open.getStringExtra("folder_name"));
    }

    @Test
    public void appButtonsSendToTheirPackageOrSayNotInstalled() {
        share.messengerLayout.performClick();
        // Before any package is installed, the first button only shows a toast and starts nothing.
        assertEquals("Messenger is not Installed !", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());
        // packages and buttons are paired by index, so both arrays must keep the same order.
        String[] packages = {"com.facebook.orca", "com.whatsapp", "com.facebook.android", "com.instagram.android"};
        android.view.View[] buttons = {share.messengerLayout, share.whatsappLayout, share.facebookLayout, share.instagramLayout};
        for (int i = 0; i < packages.length; i++) {
            PackageInfo app = new PackageInfo();
            app.packageName = packages[i];
            // Registering a package with that name in the shadow package manager is enough for the
            // button to send to it.
            shadowOf(share.getPackageManager()).installPackage(app);
            buttons[i].performClick();
            Intent send = next();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            // Each send names the app's package, so only that app receives it, and carries the
            // saved picture's Uri as EXTRA_STREAM.
            assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        share.moreLayout.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The more button wraps the send in a chooser, so the stream sits one level down, inside
        // EXTRA_INTENT.
        assertEquals(picture, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setsWallpaper() {
        share.wallpaperLayout.performClick();
        // A non-null bitmap for FLAG_SYSTEM shows the home-screen wallpaper was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(share)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper successfully changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doneOpensExitPopup() {
        Screen.tap(share.getWindow().getDecorView(), share.doneLayout);
        assertTrue(share.exitPopup.isShowing());
        Screen.tap(share.exitPopupView, share.exitPopupView.findViewById(R.id.cancel_layout));
        assertFalse(share.exitPopup.isShowing());
        // Back opens the same exit popup, so the yes and no choices are tried without another tap
        // on done.
        share.onBackPressed();
        Screen.tap(share.exitPopupView, share.exitPopupView.findViewById(R.id.yes_layout));
        // Yes leads to the folder list; no, below, leads to the dashboard.
        assertEquals(FolderActivity.class.getName(), next().getComponent().getClassName());
        share.onBackPressed();
        Screen.tap(share.exitPopupView, share.exitPopupView.findViewById(R.id.no_layout));
        assertEquals(SydetorDashboardActivity.class.getName(), next().getComponent().getClassName());
    }
}
