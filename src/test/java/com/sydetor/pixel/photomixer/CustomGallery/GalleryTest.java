/*
 * Registers TestMediaProvider under the MediaStore authority before each test, so the gallery
 * screens query only rows the tests insert. addPhoto writes a real PNG into a folder of external
 * storage and inserts a matching row with its path, folder id and name, and dates; threePhotos
 * builds a fixed set across two folders. Tests build each screen from the intent the previous one
 * started, from folder list to grid to preview, and check ordering, page choice, touch zoom, edit,
 * share, delete and the blend pick that returns a result.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sydetor.pixel.photomixer.Activities.SydetorDashboardActivity;
import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.TouchImageViewEdit;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery jobs, with photos put into a MediaStore provider and onto storage. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * File paths of the photos threePhotos adds, compared with the URIs and extras the screens
     * produce.
     */
    String beach, park1, park2;

    @Before
    public void mediaStore() {
        // Every test gets a fresh provider, so queries see only the rows that test inserted.
        Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Writes a real image file into folder `bucket` and adds its MediaStore row. */
    static String addPhoto(String bucket, String name, long date) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), bucket);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        // The id is the folder name's hashCode, so both Park photos share one id and Beach gets
        // another.
        row.put(MediaStore.Images.Media.BUCKET_ID, bucket.hashCode());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        // Both dates get the same value, so sorting by either gives the same order.
        row.put(MediaStore.Images.Media.DATE_TAKEN, date);
        row.put(MediaStore.Images.Media.DATE_ADDED, date);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    void threePhotos() throws Exception {
        // Park holds the oldest (1000) and newest (3000) photos and Beach the middle one (2000);
        // newest first, All Photos reads park2, beach, park1, and Park comes before Beach in the
        // folder list.
        park1 = addPhoto("Park", "p1.png", 1000);
        beach = addPhoto("Beach", "b1.png", 2000);
        park2 = addPhoto("Park", "p2.png", 3000);
    }

    @Test
    public void folderListOpensEmptyAndBackGoesToDashboard() {
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        // An empty store gives no rows at all, not even All Photos.
        assertEquals(0, folders.folderList.getAdapter().getCount());
        folders.onBackPressed();
        assertEquals(SydetorDashboardActivity.class.getName(), shadowOf(folders).getNextStartedActivity().getComponent().getClassName());
        assertTrue(folders.isFinishing());
    }

    @Test
    public void folderListShowsAllPhotosThenBucketsNewestFirst() throws Exception {
        threePhotos();
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        assertEquals(Arrays.asList("All Photos", "Park", "Beach"), folders.folderNames);
        // The All Photos entry uses the newest photo overall, park2.
        assertEquals(park2, folders.folderUris.get(0).toString());
        // getView binds the given row and keeps its views in folderNameView and thumbnailView, so
        // the checks read the row just bound.
        folders.adapter.getView(1, null, folders.folderList);
        assertEquals("Park", folders.adapter.folderNameView.getText().toString());
        // Glide keeps its request on the thumbnail view it loads into.
        assertTrue(folders.adapter.thumbnailView.getTag() instanceof com.bumptech.glide.request.Request);
    }

    @Test
    public void folderOpensGridOfItsPhotos() throws Exception {
        threePhotos();
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        // Clicks position 1, the Park folder; the started intent is then reused to build the grid.
        folders.folderList.performItemClick(null, 1, 0);
        Intent open = shadowOf(folders).getNextStartedActivity();
        assertEquals(Custom_GalleryActivity.class.getName(), open.getComponent().getClassName());
        Custom_GalleryActivity grid = Robolectric.buildActivity(Custom_GalleryActivity.class, open).setup().get();
        assertEquals("Park", grid.titleView.getText().toString());
        // The Park grid lists its photos newest first.
        assertEquals(Arrays.asList(Uri.parse(park2), Uri.parse(park1)), grid.galleryFragment.imageUris);
        assertEquals(2, grid.galleryFragment.gridView.getAdapter().getCount());
    }

    @Test
    public void thumbnailOpensPreviewAtThatPhoto() throws Exception {
        threePhotos();
        // Extras 1 and "All Photos" open the grid over all three photos, so position 1 is the
        // beach photo.
        Custom_GalleryActivity grid = Robolectric.buildActivity(Custom_GalleryActivity.class, new Intent().putExtra("custom_gallery_intent", 1).putExtra("folder_name", "All Photos")).setup().get();
        View root = grid.getWindow().getDecorView();
        Screen.drawn(root, grid.galleryFragment.gridView);
        // The photo fills its square cell.
        View photo = grid.galleryFragment.gridView.getChildAt(1).findViewById(R.id.thumbnail_image);
        assertEquals(photo.getWidth(), photo.getHeight());
        Screen.tap(root, photo);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery_preview.class.getName(), open.getComponent().getClassName());
        Gallery_preview preview = Robolectric.buildActivity(Gallery_preview.class, open).setup().get();
        // The preview opens on the tapped page, index 1, which shows the beach photo.
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals(beach, preview.imageUris.get(1).toString());
        assertTrue(preview.pagerAdapter.currentImageView instanceof TouchImageViewEdit);
    }

    /**
     * Builds a two-finger event with pointer ids 0 and 1 placed spread px either side of x on the
     * same y, so the fingers are 2 x spread apart, e.g. spread 90 puts them 180 px apart.
     */
    static MotionEvent pinch(int action, float x, float y, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = x - spread; at[1].x = x + spread; at[0].y = at[1].y = y;
        long now = SystemClock.uptimeMillis();
        // Both times are now; the two ones are the x and y precision, and the zeros are meta
        // state, button state, device id, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Reads one entry of the view's 3x3 image matrix, e.g. Matrix.MSCALE_X for the horizontal
     * scale or MTRANS_X for the horizontal offset.
     */
    static float matrixValue(ImageView view, int index) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[index];
    }

    /** On a preview page a pinch zooms the picture in, one finger then pans it, and reset() fits it again. */
    @Test
    public void previewPagePinchZoomsPansAndResets() throws Exception {
        TouchImageViewEdit page = preview().pagerAdapter.currentImageView;
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
        // The fitted scale before any touch, compared later with the zoomed and reset values.
        float fitted = matrixValue(page, Matrix.MSCALE_X);
        // The platform scales only while the fingers are at least 170 px apart, so they start 180 px apart.
        page.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x - 90, y, 0));
        // Pointer index 1 is packed into the action, so the event says the second finger went
        // down.
        page.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 90));
        // The fingers move from 200 to 320 px apart in steps of 20, a ratio of about 1.78 over the
        // starting 180; the check asks only for more than 1.4 times the fitted scale.
        for (int spread = 100; spread <= 160; spread += 10) {
            page.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, x, y, spread));
        }
        assertEquals(ImageView.ScaleType.MATRIX, page.getScaleType());
        assertTrue(matrixValue(page, Matrix.MSCALE_X) > 1.4f * fitted);
        // The finger left on the picture drags it 50 px to the right.
        page.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 160));
        float left = matrixValue(page, Matrix.MTRANS_X);
        page.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - 135, y, 0));
        // Two 25 px moves, to x - 135 and then x - 110, add 50 to the horizontal offset.
        page.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - 110, y, 0));
        assertEquals(left + 50, matrixValue(page, Matrix.MTRANS_X), 1f);
        page.reset();
        // The checks below run after a fresh layout, so the fit-center matrix is in place again.
        page.layout(page.getLeft(), page.getTop(), page.getRight(), page.getBottom());
        assertEquals(ImageView.ScaleType.FIT_CENTER, page.getScaleType());
        assertEquals(fitted, matrixValue(page, Matrix.MSCALE_X), 0.001f);
    }

    Gallery_preview preview() throws Exception {
        threePhotos();
        // Opens the Park folder's preview at position 0, its newest photo, park2.
        Intent open = new Intent().putExtra("position", 0).putExtra("custom_gallery", 1).putExtra("folder_name", "Park");
        return Robolectric.buildActivity(Gallery_preview.class, open).setup().get();
    }

    @Test
    public void previewEditAndShare() throws Exception {
        Gallery_preview preview = preview();
        preview.editButton.performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(SydetorFeaturesActivity.class.getName(), edit.getComponent().getClassName());
        // Edit hands over the current photo's file path, not a URI.
        assertEquals(park2, edit.getStringExtra("selected_image_location"));
        preview.shareButton.performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file://" + park2), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void previewDeleteAsksThenDeletesOrCancels() throws Exception {
        Gallery_preview preview = preview();
        preview.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling leaves the file and both Park pages in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(park2).exists());
        assertEquals(2, preview.pagerAdapter.getCount());
        preview.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming deletes the file, passes its path to the media scanner and drops its page.
        assertFalse(new File(park2).exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(park2));
        assertEquals(1, preview.pagerAdapter.getCount());
    }

    @Test
    public void blendModeReturnsSelectedUri() throws Exception {
        threePhotos();
        // Mode 0 with from_blend makes the grid return a pick instead of opening a preview.
        Intent blend = new Intent().putExtra("custom_gallery_intent", 0).putExtra("from_blend", true);
        Custom_GalleryActivity grid = Robolectric.buildActivity(Custom_GalleryActivity.class, blend).setup().get();
        grid.galleryFragment.gridView.performItemClick(null, 0, 0);
        // A tap on the first cell, the newest photo park2, returns result code 2 with its path in
        // SELECTED_URI and finishes.
        assertEquals(2, shadowOf(grid).getResultCode());
        assertEquals(park2, shadowOf(grid).getResultIntent().getStringExtra("SELECTED_URI"));
        assertTrue(grid.isFinishing());
    }
}
