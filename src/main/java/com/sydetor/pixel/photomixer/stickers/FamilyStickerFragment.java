/*
 * Presents the family stickers as a horizontal thumbnail list and dismantles that list on destroy.
 * onCreateView stores the host activity, a fragment transaction and the adapter in package-visible
 * fields, which FamilyStickerItemListener reads when an item is tapped. Index 0 of the thumbnails
 * is a back icon, so thumbnail p corresponds to familyStickerIds[p - 1]. onDestroy resets the
 * activity's static selection and frees the adapter and the view tree's images and drawable
 * callbacks.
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
import org.lucasr.twowayview.TwoWayLayoutManager.Orientation;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class FamilyStickerFragment extends Fragment {
    /**
     * Assigned in onCreateView and read by the item listener for the buttons, the sticker panel
     * and fragmentStack.
     */
    SydetorFeaturesActivity      activity;
    RelativeLayout              container;
    TwoWayView                  listView;
    RecyclerView.LayoutManager  layoutManager;
    /**
     * One transaction per onCreateView, committed by the listener when the back thumbnail is
     * tapped.
     */
    FragmentTransaction         fragmentTransaction;
    FragmentManager             fragmentManager;
    StickerSubcategoryAdapter     adapter;

    
    /**
     * 17 full-size family stickers, addressed by thumbnail position minus one.
     */
    Integer []familyStickerIds = {
        R.drawable.sticker_fmly_1,R.drawable.sticker_fmly_2,R.drawable.sticker_fmly_3,
        R.drawable.sticker_fmly_4,R.drawable.sticker_fmly_5,R.drawable.sticker_fmly_6,
        R.drawable.sticker_fmly_7,R.drawable.sticker_fmly_8,R.drawable.sticker_fmly_9,
        R.drawable.sticker_fmly_10,R.drawable.sticker_fmly_11,R.drawable.sticker_fmly_12,
        R.drawable.sticker_fmly_13,R.drawable.sticker_fmly_14,R.drawable.sticker_fmly_15,
        R.drawable.sticker_fmly_16,R.drawable.sticker_fmly_17
    };
    
    /**
     * 18 entries: the back icon, then thumbnails that follow familyStickerIds one to one. For
     * example, position 17 maps to familyStickerIds[16].
     */
    Integer []familyThumbnailIds = {
        R.drawable.back_icn,
        R.drawable.sticker_fmly_th_1,R.drawable.sticker_fmly_th_2,R.drawable.sticker_fmly_th_3,
        R.drawable.sticker_fmly_th_4,R.drawable.sticker_fmly_th_5,R.drawable.sticker_fmly_th_6,
        R.drawable.sticker_fmly_th_7,R.drawable.sticker_fmly_th_8,R.drawable.sticker_fmly_th_9,
        R.drawable.sticker_fmly_th_10,R.drawable.sticker_fmly_th_11,R.drawable.sticker_fmly_th_12,
        R.drawable.sticker_fmly_th_13,R.drawable.sticker_fmly_th_14,R.drawable.sticker_fmly_th_15,
        R.drawable.sticker_fmly_th_16,R.drawable.sticker_fmly_th_17
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false, so the fragment manager, not the inflater, adds the view to
        // container.
        View rootView           = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container           = (RelativeLayout) rootView.findViewById(R.id.horizontal_container);
        fragmentManager          = getFragmentManager();
        fragmentTransaction      = fragmentManager.beginTransaction();
        // The cast requires SydetorFeaturesActivity as host; any other host throws
        // ClassCastException.
        activity                 = (SydetorFeaturesActivity) getActivity();

        listView                 = (TwoWayView)rootView.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        // Horizontal list manager; refreshVisibleItems casts it to TwoWayLayoutManager to get the
        // visible positions.
        layoutManager               = new ListLayoutManager(getContext(), Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);

        adapter     = new StickerSubcategoryAdapter(familyThumbnailIds,getActivity());
        listView.setAdapter(adapter);
        // FamilyStickerItemListener receives this fragment so its onItemClick can use the
        // activity, adapter and transaction.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new FamilyStickerItemListener(this)));
        return rootView;
    }

    //Detaching drawable callbacks and bitmaps from the whole view tree
    private void clearViews(View v) {
        // The background drawable's callback is cleared so it no longer points at this view.
        if(v.getBackground() != null)
            v.getBackground().setCallback(null);
        // An ImageView has its bitmap dropped and ends the recursion; other ViewGroups are cleared
        // child by child.
        if(v instanceof ImageView) {
            ((ImageView)v).setImageBitmap(null);
        }
        else if(v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for(int i = 0; i < vg.getChildCount(); i++)
                clearViews(vg.getChildAt(i));
            // AdapterView throws on removeAllViews, so it keeps its cleared children; every other
            // group is emptied.
            if((v instanceof AdapterView)==false)
                vg.removeAllViews();
        }
    }

    /**
     * Invalidates both images in each holder from the first to the last visible position,
     * inclusive. With first 1 and last 1, a single holder is redrawn. An exception is printed and
     * skips the rest.
     */
    public void refreshVisibleItems() {
        try {
            int begin = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int last = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();

            for (int i = begin; i <= last; i++) {
                StickerViewHolder holder = (StickerViewHolder) listView.findViewHolderForAdapterPosition(i);
                holder.firstImage.invalidate();
                holder.secondImage.invalidate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same -999 value is written by the doodle and emoji fragments to the activity's
        // static field.
        SydetorFeaturesActivity.selectedStickerPosition=-999;
        // The adapter is detached before the views are cleared and released.
        listView.setAdapter(null);
        container.removeAllViews();
        // container is already empty, so only its own background callback is cleared here.
        clearViews(container);
        Runtime.getRuntime().gc();
        // releaseContext runs before the adapter reference is dropped.
        adapter.releaseContext();
        adapter = null;
    }

}
