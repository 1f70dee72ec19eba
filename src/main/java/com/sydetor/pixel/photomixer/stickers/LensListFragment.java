/*
 * Shows a horizontal strip of lens thumbnails. Adapter position 0 is a back entry, and the
 * following positions map onto lensIcons. onCreateView builds the TwoWayView with a
 * StickerSubcategoryAdapter and hands taps to LensItemClickListener. That listener reads this
 * fragment's featuresActivity, adapter, transaction and lensIcons fields directly, so they must be
 * set before any tap. onDestroy resets the activity's static sticker selection and releases the
 * adapter and views.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.RecyclerTapListener;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.adapters.StickerSubcategoryAdapter;
import com.sydetor.pixel.photomixer.adapters.StickerViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class LensListFragment extends Fragment {
    RelativeLayout container;
    SydetorFeaturesActivity featuresActivity;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    TwoWayView listView;
    StickerSubcategoryAdapter adapter;
    RecyclerView.LayoutManager layoutManager;

    /**
     * Thumbnails shown in the strip: the back icon at index 0, then 15 lens thumbnails. Adapter
     * position p > 0 therefore corresponds to lensIcons[p - 1].
     */
    Integer[] thumbnailIcons ={
            R.drawable.back_icn,
            R.drawable.lens_th_1,
            R.drawable.lens_th_2,
            R.drawable.lens_th_3,
            R.drawable.lens_th_4,
            R.drawable.lens_th_5,
            R.drawable.lens_th_6,
            R.drawable.lens_th_7,
            R.drawable.lens_th_8,
            R.drawable.lens_th_9,
            R.drawable.lens_th_10,
            R.drawable.lens_th_11,
            R.drawable.lens_th_12,
            R.drawable.lens_th_13,
            R.drawable.lens_th_14,
            R.drawable.lens_th_15

    };

    /**
     * Lens images shown in the sticker panel, indexed from 0, so their length is one less than
     * thumbnailIcons.
     */
    Integer[] lensIcons ={
            R.drawable.lens_1,
            R.drawable.lens_2,
            R.drawable.lens_3,
            R.drawable.lens_4,
            R.drawable.lens_5,
            R.drawable.lens_6,
            R.drawable.lens_7,
            R.drawable.lens_8,
            R.drawable.lens_9,
            R.drawable.lens_10,
            R.drawable.lens_11,
            R.drawable.lens_12,
            R.drawable.lens_13,
            R.drawable.lens_14,
            R.drawable.lens_15

    };


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container1, @Nullable Bundle savedInstanceState) {

        View stickerView = inflater.inflate(R.layout.horizontal_list_view,container1,false);
        container = (RelativeLayout) stickerView.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        // Kept for LensItemClickListener, which uses this transaction to replace the fragment on a
        // back tap.
        transaction = fragmentManager.beginTransaction();
        featuresActivity = (SydetorFeaturesActivity) getActivity();

        listView = (TwoWayView) stickerView.findViewById(R.id.horizontal_list_items);

        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);

        adapter = new StickerSubcategoryAdapter(thumbnailIcons,getActivity());

        listView.setAdapter(adapter);

        // Taps pass through RecyclerTapListener to LensItemClickListener, which acts on this
        // fragment's fields.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new LensItemClickListener(this)));

        return stickerView;
    }

    /**
     * Recursively detaches background drawable callbacks, clears ImageView bitmaps and empties
     * nested ViewGroups. It skips removeAllViews on AdapterView, which throws
     * UnsupportedOperationException for that call.
     */
    private void releaseViews(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                releaseViews(vg.getChildAt(i));
            }
            if (!(v instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }

    }


    /**
     * Invalidates both images of every holder between the first and last visible adapter positions
     * so they redraw. A missing holder, or any other exception, is printed and ends the pass.
     */
    public void invalidateVisibleItems() {
        try {
            int firstIndex = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastIndex = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = firstIndex; i <= lastIndex; i++) {

                StickerViewHolder temp = (StickerViewHolder) listView.findViewHolderForAdapterPosition(i);
                temp.firstImage.invalidate();
                temp.secondImage.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The selection is a static on the activity and outlives this fragment, so it is reset
        // here when the strip is destroyed.
        SydetorFeaturesActivity.selectedStickerPosition=-999;
        listView.setAdapter(null);
        container.removeAllViews();
        releaseViews(container);

        Runtime.getRuntime().gc();
        // Called after the adapter has been detached from the list; the field is then nulled so
        // this fragment no longer refers to the adapter.
        adapter.releaseContext();
        adapter = null;
    }
}
