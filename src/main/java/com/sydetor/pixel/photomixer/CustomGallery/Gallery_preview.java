/*
 * Full-screen swipe preview of device images, opening at the index in the position extra. The
 * folder_name extra picks the list: "All Photos" loads every image and any other name loads that
 * bucket, using the same MediaStore queries and DATE_ADDED descending order as GalleryFragment, so
 * an index into the grid's list names the same image here while the media store is unchanged.
 * Edit, share, delete and the gif area are ripple buttons whose completion listeners receive this
 * activity. Back returns the gallery mode and folder name as result extras.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sydetor.pixel.photomixer.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class Gallery_preview extends AppCompatActivity {

    ViewPager viewPager;
    Intent intent;
    /**
     * position comes from the intent (default 0), currentPosition is the page shown first, and
     * galleryMode echoes the custom_gallery extra back on exit.
     */
    int position,currentPosition,galleryMode;
    /**
     * filePath is the path scanMedia hands to the media scanner, so it must be set before that
     * call.
     */
    String filePath,folderName;
    ArrayList<Uri> imageUris;
    ImagePagerAdapter pagerAdapter;
    RippleView shareButton,editButton,deleteButton,gifLayout;
    Uri uri,fileUri;
    GifImageView gifView;
    ImageView deleteView,editView,shareView;
    boolean fromHome=false;
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_preview);
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));
        adRequest=new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
        intent=getIntent();
        galleryMode=intent.getIntExtra("custom_gallery",0);
        // folder_name is required, since equals is called on it below.
        folderName=intent.getStringExtra("folder_name");
        viewPager=(ViewPager)findViewById(R.id.viewpager);
        shareButton=(RippleView)findViewById(R.id.share);
        gifLayout=(RippleView)findViewById(R.id.gif_lay);
        deleteButton=(RippleView)findViewById(R.id.delete);
        editButton=(RippleView)findViewById(R.id.edit);
        gifView=(GifImageView)findViewById(R.id.gif_view);
        deleteView=(ImageView)findViewById(R.id.delete_view);
        editView=(ImageView)findViewById(R.id.edit_view);
        shareView=(ImageView)findViewById(R.id.share_view);
        intent=getIntent();
        if (intent != null) {
            position=intent.getIntExtra("position",0);
            fromHome=intent.getBooleanExtra("fromHome",false);
        }
        if(folderName.equals("All Photos")) {
            imageUris = loadAllImages(getBaseContext());
        }else{
            imageUris=loadImagesFromFolder(getBaseContext(),folderName);
        }
        if(fromHome) {
            currentPosition=position;
        }else{
            currentPosition=position;
        }
        // The pager adapter gets this activity and the loaded list; setCurrentItem then jumps to
        // the requested index, which ViewPager clamps into the list's range.
        pagerAdapter = new ImagePagerAdapter(this,imageUris);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);

        editButton.setOnRippleCompleteListener(new FeaturesRippleListener(this));

        shareButton.setOnRippleCompleteListener(new ShareRippleListener(this));

        deleteButton.setOnRippleCompleteListener(new DeleteRippleListener(this));

        gifLayout.setOnRippleCompleteListener(new AdRippleListener(this));
    }

    /**
     * Bucket query identical to GalleryFragment's: an exact display-name match, DATA paths only,
     * newest DATE_ADDED first, and a partial or empty list on any exception.
     */
    public ArrayList<Uri> loadImagesFromFolder(Context context, String bucket) {
        ArrayList<Uri> images = new ArrayList<Uri>();
        String[] selectionArgs = new String[] { bucket };

        Cursor cursor = null;

        try {
            String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
            String[] columns = new String[] { MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.ORIENTATION };

            ContentResolver resolver = context.getApplicationContext().getContentResolver();
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    selection, selectionArgs,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

            while (cursor.moveToNext()) {
                images.add(Uri.parse(cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA)))//data stores file path and orientation stores a number for rotating image
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return images;
    }

    /**
     * Every external image, in the same order as GalleryFragment's loadAllImages, so indexes agree
     * between the two lists.
     */
    public ArrayList<Uri> loadAllImages(Context context) {
        Cursor cursor = null;
        ArrayList<Uri> images = new ArrayList<Uri>();

        try {

            String[] columns = new String[] { MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.ORIENTATION };

            final ContentResolver resolver = context.getApplicationContext().getContentResolver();

            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                    null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

            while (cursor.moveToNext()) {
                images.add(Uri.parse(cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA)))//data stores file path and orientation stores a number for rotating image
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return images;

    }

    /**
     * On API 14 and above only filePath is scanned and MediaScanListener is notified; older
     * releases get an ACTION_MEDIA_MOUNTED broadcast covering the whole external storage
     * directory.
     */
    public void scanMedia() {
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            MediaScannerConnection.scanFile(this, new String[] { filePath },
                    null, new MediaScanListener(this)
            );
        }
        else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }


    @Override
    public void onBackPressed() {
        // Custom_GalleryActivity's onActivityResult reads custom_gallery_intent from such a result
        // and checks no result code, so RESULT_CANCELED still rebuilds its fragment; the folder
        // name it uses comes from its own launch intent.
        Intent intent=new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("custom_gallery_intent",galleryMode);
        intent.putExtra("folder_name",folderName);
        setResult(RESULT_CANCELED,intent);
        finish();
        // The override follows finish so the exit uses the hold and slide-out-right animations.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDestroy() {
        // Teardown clears bitmaps on the icon views and the pager's current page, removes the
        // button backgrounds, empties the image list and the pager, releases the adapter's context
        // and clears Glide's memory cache.
        super.onDestroy();
        interstitialAd=null;
        adRequest=null;
        gifView.setImageBitmap(null);
        deleteView.setImageBitmap(null);
        shareView.setImageBitmap(null);
        editView.setImageBitmap(null);
        gifLayout.setBackground(null);
        deleteButton.setBackground(null);
        shareButton.setBackground(null);
        editButton.setBackground(null);
        if(pagerAdapter.currentImageView!=null){
            pagerAdapter.currentImageView.setImageBitmap(null);
        }
        imageUris.clear();
        gifView=null;
        deleteView=null;
        shareView=null;
        editView=null;
        viewPager.destroyDrawingCache();
        viewPager.removeAllViewsInLayout();
        pagerAdapter.releaseContext();
        Glide.get(getBaseContext()).clearMemory();
    }
}
