package com.sydetor.pixel.photomixer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorDashboardActivity;
import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.stickers.FilterListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's core jobs, with the editor started as the gallery's edit button starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorCoreTest {

    /** Writes a 300x200 PNG (left half red, right half blue) and opens the editor on it. */
    static SydetorFeaturesActivity openEditor() throws Exception {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        for (int y = 0; y < 200; y++) for (int x = 150; x < 300; x++) picture.setPixel(x, y, Color.BLUE);
        File file = new File(Environment.getExternalStorageDirectory(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SydetorDashboardActivity.instanceCount = 0;
        Intent intent = new Intent().putExtra("selected_image_location", file.getAbsolutePath());
        SydetorFeaturesActivity editor = Robolectric.buildActivity(SydetorFeaturesActivity.class, intent).setup().get();
        layout(editor);
        return editor;
    }

    static void layout(SydetorFeaturesActivity editor) {
        shadowOf(Looper.getMainLooper()).idle();
        View screen = editor.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
    }

    static Bitmap shown(SydetorFeaturesActivity editor) {
        return ((BitmapDrawable) editor.featureView.getDrawable()).getBitmap();
    }

    static Fragment top(SydetorFeaturesActivity editor) {
        return editor.fragmentStack.get(editor.fragmentStack.size() - 1);
    }

    @Test
    public void openShowsThePictureAndTheHomeMenu() throws Exception {
        SydetorFeaturesActivity editor = openEditor();
        assertEquals(300, shown(editor).getWidth());
        assertEquals(200, shown(editor).getHeight());
        assertEquals(Color.RED, shown(editor).getPixel(10, 10));
        assertEquals("original", editor.featureView.getTag());
        assertTrue(top(editor) instanceof FilterListFragment);
        assertTrue(top(editor).isAdded());
    }
}
