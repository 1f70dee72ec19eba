/*
 * Shows a grid of device images read from the MediaStore, chosen by arguments from the hosting
 * activity: mode 0 loads every image, otherwise the named folder bucket is loaded, with "All
 * Photos" again meaning every image. Both loaders return file paths parsed as Uris, newest
 * DATE_ADDED first, and feed a PickerGridAdapter, while taps go to ImageGridItemClickListener. A
 * native express ad is requested with each view, and its container is shown only when a network is
 * connected. onDestroyView detaches the adapter and releases the image list, the ad and Glide's
 * memory cache.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.sydetor.pixel.photomixer.R;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    GridView gridView;
    public PickerGridAdapter adapter;
    int galleryMode;
    ArrayList<Uri> imageUris;
    boolean fromBlend;
    /**
     * Public because Custom_GalleryActivity strips this container's views in its own onDestroy.
     */
    public FrameLayout mainContainer;
    LinearLayout adContainer;
    private NativeAd nativeAd;
    NativeExpressAdView adView;
    int itemSize,screenWidth;
    private DisplayMetrics displayMetrics;

    public final String imageUrisKey = "image_uris_gallery";
    /**
     * Stays "empty" in mode 0; in folder mode it is replaced by the folder_name_bucket argument,
     * which must then be non-null because equals is called on it.
     */
    String folderBucket="empty";

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        displayMetrics=getResources().getDisplayMetrics();
        screenWidth=displayMetrics.widthPixels;
        // A third of the screen width, e.g. 1080 / 3 = 360 pixels.
        itemSize=screenWidth/3;
        View view=inflater.inflate(R.layout.custom_picker_fragment_gallery,container,false);
        // Arguments must be set, as Custom_GalleryActivity does before adding the fragment; an
        // absent custom_gallery or from_blend reads as 0 or false.
        galleryMode=getArguments().getInt("custom_gallery");
        fromBlend=getArguments().getBoolean("from_blend");
        gridView=(GridView)view.findViewById(R.id.gallery_grid);
        mainContainer=(FrameLayout)view.findViewById(R.id.main_container);
        adContainer = (LinearLayout)view.findViewById(R.id.native_ad_container);
        if(galleryMode==0) {
            imageUris = loadAllImages(getActivity());
            adapter = new PickerGridAdapter(getActivity(), imageUris);
        }else{
            folderBucket=getArguments().getString("folder_name_bucket");
            // "All Photos" is the label FolderActivity gives its first row, not a real bucket
            // name, so it maps to the full query.
            if(folderBucket.equals("All Photos")){
                imageUris=loadAllImages(getActivity());
                adapter=new PickerGridAdapter(getActivity(),imageUris);
            }else{
                imageUris=loadImagesFromFolder(getActivity(),folderBucket);
                adapter=new PickerGridAdapter(getActivity(),imageUris);
            }
        }
        // The ad is requested whatever the network state; only its container's visibility depends
        // on connectivity.
        adView = (NativeExpressAdView)view.findViewById(R.id.nativeAdView_gallery);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if(isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
        }
        else{
            adContainer.setVisibility(View.GONE);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
        return view;
    }

    /**
     * True only when an active network exists and is connected or connecting, and a second lookup
     * of the active network also reports it available and connected.
     */
    public boolean isNetworkAvailable(){
        ConnectivityManager cm=(ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo info=cm.getActiveNetworkInfo();
        if(info!=null && info.isConnectedOrConnecting()) {
            return cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    /**
     * Matches BUCKET_DISPLAY_NAME exactly through a bound argument, so folders that share a
     * display name come back merged into one list, newest DATE_ADDED first.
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

            // Only the DATA path is kept; any exception, including one from a null cursor, is
            // printed, and the images collected so far are returned, possibly none.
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
     * Same as loadImagesFromFolder without a selection, so every external image is returned,
     * newest DATE_ADDED first.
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

    @Override
    public void onDestroyView() {
        // The grid's adapter is detached before the list it displays is cleared and nulled, and
        // the ad view is destroyed before the adapter releases its context.
        super.onDestroyView();
        gridView.destroyDrawingCache();
        gridView.setAdapter(null);
        Glide.get(getActivity()).clearMemory();
        imageUris.clear();
        imageUris=null;
        if(nativeAd!=null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        adView.destroy();
        adView=null;
        adapter.releaseContext();
    }
}
