/*
 * Finds the launcher activity by asking the package manager for MAIN/LAUNCHER matches limited to
 * this package, then starts it through Robolectric's lifecycle the way a launcher would. It then
 * waits for the start's background work, renders the decor view at 720 by 1280 into a bitmap and
 * writes that bitmap as target/start-screen.png. The test passes only with exactly one launcher
 * entry, an activity that is not finishing after start and a non-empty PNG.
 */
package com.sydetor.pixel.photomixer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the program as a launcher does: the MAIN/LAUNCHER activity of the manifest, and saves its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgramTest {

    @Test
    public void launcherActivityStartsAndShows() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Requires exactly one match. With two launcher entries the test fails rather than picking
        // one of them.
        assertEquals(1, found.size());
        // Loads the class named in the manifest entry. asSubclass throws ClassCastException if
        // that class is not an Activity.
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // Names the component explicitly in the intent, so the activity receives the same intent a
        // launcher start would give it.
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

        // setup() runs create, start, postCreate, resume and visible in order, so the activity is
        // fully shown before the checks.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        assertFalse(activity.isFinishing());
        // The loop takes about 2 seconds in all: idle runs the main-looper tasks, and the sleep
        // gives background threads time to post their results.
        for (int i = 0; i < 100; i++) { // lets the start's background work reach the screen
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        View screen = activity.getWindow().getDecorView();
        // Uses the same 720 by 1280 exact layout as Screen.layOut, without its idle step, because
        // the loop above has already drained the main looper.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory. If the target folder is missing,
        // FileOutputStream throws FileNotFoundException and the test fails.
        File png = new File("target", "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
