/*
 * Hosts a single GalleryFragment that shows either every device image or one folder's images,
 * under a title set in the Oswald asset font. onCreate passes its own launch intent to
 * onActivityResult, so the first launch and a later return from a child activity take the same
 * path. The integer extra "custom_gallery_intent" picks the mode, a fresh argument Bundle is
 * built, and the fragment in gallery_view_fragment_container is replaced. onDestroy strips the
 * fragment's container views and drops references.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.sydetor.pixel.photomixer.R;

public class Custom_GalleryActivity extends AppCompatActivity {

    TextView titleView;
    RippleView toolbarRipple;
    Typeface typeface;
    public final String imageUrisKey = "image_uris_gallery";
    GalleryFragment galleryFragment;
    Intent intent;
    String folderName;
    /**
     * Mode read from the incoming intent: 0 shows all photos and 1 shows the folder named by the
     * launch intent; any other value leaves the current fragment in place.
     */
    int galleryType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallery_);
        intent=getIntent();
        toolbarRipple=(RippleView)findViewById(R.id.toolbar);
        titleView=(TextView)findViewById(R.id.gallery_tv);
        typeface=Typeface.createFromAsset(getResources().getAssets(),"fonts/oswald_medium.ttf");
        titleView.setTypeface(typeface);
        // Calling onActivityResult directly with both codes 0 reuses its fragment-building logic
        // for the launch intent; neither code is checked there, only the extras matter.
        onActivityResult(0,0,intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        android.os.Bundle b=new android.os.Bundle();
        // A null intent changes nothing, and the fragment already shown stays.
        if(data!=null) {
            galleryType=data.getIntExtra("custom_gallery_intent", 0);
            if (galleryType == 0) {
                b.putInt("custom_gallery", 0);
                // In both branches from_blend comes from the activity's launch intent, not from
                // data, so it keeps its value across returns from child activities.
                b.putBoolean("from_blend",intent.getBooleanExtra("from_blend",false));
                titleView.setText("All Photos");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                galleryFragment = new GalleryFragment();
                galleryFragment.setArguments(b);
                transaction.replace(R.id.gallery_view_fragment_container, galleryFragment);
                // commitAllowingStateLoss lets the replace proceed even if the activity's state
                // has already been saved, at the cost of the change possibly being lost on
                // restore.
                transaction.commitAllowingStateLoss();
            } else if (galleryType == 1) {
                // The folder name also comes from the launch intent rather than data; it becomes
                // both the title and the bucket the fragment queries.
                folderName = intent.getStringExtra("folder_name");
                b.putInt("custom_gallery", 1);
                b.putBoolean("from_blend",intent.getBooleanExtra("from_blend",false));
                b.putString("folder_name_bucket", folderName);
                titleView.setText(folderName);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                galleryFragment = new GalleryFragment();
                galleryFragment.setArguments(b);
                transaction.replace(R.id.gallery_view_fragment_container, galleryFragment);
                transaction.commitAllowingStateLoss();
            }

        }

    }

    /**
     * Walks the view tree depth-first: it detaches each background drawable's callback, empties
     * every ImageView's bitmap, and removes the children of every ViewGroup except AdapterViews,
     * whose removeAllViews throws UnsupportedOperationException.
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
        // Requires that onActivityResult has already created galleryFragment, since its main
        // container is emptied and walked here before a garbage collection is requested.
        super.onDestroy();
        typeface=null;
        toolbarRipple.setBackground(null);
        galleryFragment.mainContainer.removeAllViews();
        clearViewHierarchy(galleryFragment.mainContainer);
        if(galleryFragment!=null){
            galleryFragment=null;
        }
        Runtime.getRuntime().gc();
    }
}
