/*
 * Lists image folders from the MediaStore, each with a thumbnail path, in a ListView whose rows
 * are a quarter of the screen tall. onCreate wires the views, two empty parallel lists, a
 * FolderAdapter over them and the click listener. onResume clears and refills the lists each time
 * the screen returns and reattaches the adapter, which onPause detaches. An interstitial ad is
 * requested on create and again on every resume. Back leads to the dashboard instead of the
 * previous screen.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sydetor.pixel.photomixer.Activities.SydetorDashboardActivity;
import com.sydetor.pixel.photomixer.R;

import java.util.ArrayList;

public class FolderActivity extends AppCompatActivity{

    Cursor cursor;
    String bucketName,dateTaken,dataPath;
    Uri lastUri,allImagesUri;
    /**
     * Parallel to folderUris: entry i of each list describes list row i, and the two are always
     * appended to together.
     */
    ArrayList<String> folderNames;
    ArrayList<Uri> folderUris;
    ListView folderList;
    Typeface typeface;
    RippleView toolbarRipple;
    TextView titleView;
    Intent intent;
    RelativeLayout folderContainer;
    /**
     * itemHeight is a quarter of the display height in pixels, e.g. 1920 / 4 = 480 per folder row.
     */
    int itemHeight,screenHeight;
    private DisplayMetrics displayMetrics;
    FolderAdapter adapter;
    boolean fromBlend=false;
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    protected void onPause() {
        // The list loses its adapter while paused; onResume refills both lists before setting it
        // back.
        folderList.setAdapter(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new request, with the emulator marked as a test device, is loaded on every resume in
        // addition to the one made in onCreate.
        adRequest=new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
        // Cleared first so each resume rebuilds the rows instead of appending duplicates after
        // returning from another screen.
        folderNames.clear();
        folderUris.clear();
        String[] projection={MediaStore.Images.Media._ID,MediaStore.Images.Media.DATA,MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,MediaStore.Images.ImageColumns.DATE_TAKEN,MediaStore.Images.Media.MIME_TYPE};
        Cursor cr=getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,projection,null,null,MediaStore.Images.Media.DATE_TAKEN+" DESC");
        // The newest image by date taken becomes the "All Photos" thumbnail; with no images there
        // is no "All Photos" row, so the two lists keep the same length.
        if(cr.moveToFirst()){
            folderNames.add("All Photos");
            // Index 1 is DATA in the projection above, so the file path, not the media id, is
            // parsed into the Uri.
            lastUri=Uri.parse(cr.getString(1));
            folderUris.add(lastUri);
        }
        cr.close();
        String[] columns = { MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.Media.DATA };

        // Selection wrapped into the generated WHERE clause to group rows by bucket
        String where = "1) GROUP BY 1,(2";
        allImagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The resolver wraps the selection in parentheses, giving WHERE (1) GROUP BY 1,(2);
        // columns 1 and 2 of the array are BUCKET_ID and BUCKET_DISPLAY_NAME, so one row comes
        // back per folder, with the folder holding the latest DATE_TAKEN first.
        cursor = getContentResolver().query(allImagesUri, columns,where ,null, "MAX("+MediaStore.Images.ImageColumns.DATE_TAKEN+") DESC");

        if (cursor.moveToFirst()) {
            // Column indexes are looked up once before the loop; each bucket row's DATA path
            // serves as that folder's thumbnail.
            int bucketNameColumn=cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            int dateTakenColumn=cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            int dataColumn=cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                bucketName=cursor.getString(bucketNameColumn);
                dateTaken=cursor.getString(dateTakenColumn);
                dataPath=cursor.getString(dataColumn);
                lastUri=Uri.parse(dataPath);
                folderNames.add(bucketName);
                folderUris.add(lastUri);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Setting the adapter only after both lists are filled makes the list draw the fresh rows.
        folderList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));
        adRequest=new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
        toolbarRipple=(RippleView)findViewById(R.id.toolbar);
        folderContainer=(RelativeLayout)findViewById(R.id.folder_main_container);
        titleView=(TextView)findViewById(R.id.gallery_tv);
        typeface= Typeface.createFromAsset(getResources().getAssets(), "fonts/oswald_medium.ttf");
        titleView.setTypeface(typeface);
        folderList=(ListView)findViewById(R.id.folder_list);
        displayMetrics=getResources().getDisplayMetrics();
        screenHeight=displayMetrics.heightPixels;
        itemHeight=screenHeight/4;
        folderNames=new ArrayList<>();
        folderUris=new ArrayList<>();
        intent=getIntent();
        // fromBlend records whether the caller passed from_blend, reading false when the extra is
        // absent.
        fromBlend=intent.getBooleanExtra("from_blend",false);
        // The adapter is built once over the same list objects that onResume clears and refills,
        // with the row height computed above.
        adapter=new FolderAdapter(getBaseContext(),folderNames,folderUris,itemHeight);
        folderList.setOnItemClickListener(new FolderItemClickListener(this));
    }

    /**
     * Same depth-first teardown as in Custom_GalleryActivity: background callbacks are detached,
     * ImageView bitmaps emptied, and every ViewGroup except AdapterViews emptied of children.
     */
    private void clearViewHierarchy(View v) {

        if(v.getBackground() != null)
            v.getBackground().setCallback(null);
        if(v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                clearViewHierarchy(child);
            }
            if (!(v instanceof AdapterView))
                vg.removeAllViews();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's context and Glide's memory cache, detaches the list's adapter and
        // drops view references before tearing down the container tree; a garbage collection is
        // then requested.
        adapter.releaseContext();
        Glide.get(FolderActivity.this).clearMemory();
        toolbarRipple.setBackground(null);
        folderList.setAdapter(null);
        typeface=null;
        titleView=null;
        toolbarRipple=null;
        folderContainer.removeAllViews();
        clearViewHierarchy(folderContainer);
        Runtime.getRuntime().gc();
    }

    @Override
    public void onBackPressed() {
        // Back always starts the dashboard with NEW_TASK and CLEAR_TOP, which clears activities
        // above an existing dashboard instance, then plays a slide-out and finishes this one.
        Intent intent=new Intent(this,SydetorDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
        finish();
    }
}
