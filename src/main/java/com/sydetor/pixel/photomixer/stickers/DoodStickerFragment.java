/*
 * Shows the doodle stickers as a horizontal TwoWayView list of thumbnails, and takes that list
 * apart when the fragment is destroyed. onCreateView inflates the layout and stores the host
 * activity, a fragment transaction and the adapter in package-visible fields. It then registers
 * DoodStickerItemListener, which reads those fields on every tap. Thumbnail position 0 is the back
 * icon, and each later position p maps to doodStickerIds[p - 1]. onDestroy resets the activity's
 * static selected position, detaches the adapter and strips bitmaps and drawable callbacks from
 * the view tree.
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

public class DoodStickerFragment extends Fragment {
    /**
     * Host activity, set in onCreateView; the item listener uses it for the action buttons, the
     * sticker panel and fragmentStack.
     */
    SydetorFeaturesActivity      activity;
    RelativeLayout              container;
    TwoWayView                  listView;
    RecyclerView.LayoutManager  layoutManager;
    /**
     * Begun once in each onCreateView; the item listener configures and commits it when the back
     * thumbnail is tapped.
     */
    FragmentTransaction         fragmentTransaction;
    FragmentManager             fragmentManager;
    StickerSubcategoryAdapter     adapter;
    
    /**
     * Full-size stickers, 22 entries, indexed one behind the thumbnail list because thumbnail 0 is
     * the back icon.
     */
    Integer []doodStickerIds = {
        R.drawable.sticker_dood_1,R.drawable.sticker_dood_2,R.drawable.sticker_dood_3,
        R.drawable.sticker_dood_4,R.drawable.sticker_dood_5,R.drawable.sticker_dood_6,
        R.drawable.sticker_dood_7,R.drawable.sticker_dood_8,R.drawable.sticker_dood_9,
        R.drawable.sticker_dood_10,R.drawable.sticker_dood_11,R.drawable.sticker_dood_12,
        R.drawable.sticker_dood_13,R.drawable.sticker_dood_14,R.drawable.sticker_dood_15,
        R.drawable.sticker_dood_16,R.drawable.sticker_dood_17,R.drawable.sticker_dood_18,
        R.drawable.sticker_dood_19,R.drawable.sticker_dood_20,R.drawable.sticker_dood_21,
        R.drawable.sticker_dood_22
    };

    /**
     * Adapter data of 23 entries: the back icon, then one thumbnail per entry of doodStickerIds in
     * the same order. For example, thumbnail position 3 selects doodStickerIds[2].
     */
    Integer []doodThumbnailIds = {
        R.drawable.back_icn,
        R.drawable.sticker_dood_th_1,R.drawable.sticker_dood_th_2,R.drawable.sticker_dood_th_3,
        R.drawable.sticker_dood_th_4,R.drawable.sticker_dood_th_5,R.drawable.sticker_dood_th_6,
        R.drawable.sticker_dood_th_7,R.drawable.sticker_dood_th_8,R.drawable.sticker_dood_th_9,
        R.drawable.sticker_dood_th_10,R.drawable.sticker_dood_th_11,R.drawable.sticker_dood_th_12,
        R.drawable.sticker_dood_th_13,R.drawable.sticker_dood_th_14,R.drawable.sticker_dood_th_15,
        R.drawable.sticker_dood_th_16,R.drawable.sticker_dood_th_17,R.drawable.sticker_dood_th_18,
        R.drawable.sticker_dood_th_19,R.drawable.sticker_dood_th_20,R.drawable.sticker_dood_th_21,
        R.drawable.sticker_dood_th_22
    };
    
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false, so the returned view is attached to container by the fragment
        // manager, not by the inflater.
        View rootView            = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container           = (RelativeLayout) rootView.findViewById(R.id.horizontal_container);
        fragmentManager          = getFragmentManager();
        fragmentTransaction      = fragmentManager.beginTransaction();
        // Cast assumes this fragment is only ever hosted by SydetorFeaturesActivity; any other host
        // throws ClassCastException here.
        activity                 = (SydetorFeaturesActivity) getActivity();

        listView                 = (TwoWayView)rootView.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        // The refreshVisibleItems method casts this horizontal manager to TwoWayLayoutManager to
        // read the first and last visible positions.
        layoutManager            = new ListLayoutManager(getContext(), Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);

        adapter     = new StickerSubcategoryAdapter(doodThumbnailIds,getActivity());
        listView.setAdapter(adapter);
        // The wrapped DoodStickerItemListener is handed this fragment so its onItemClick can reach
        // the activity, adapter and transaction fields.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new DoodStickerItemListener(this)));
        return rootView;
    }

    //Detaching drawable callbacks and bitmaps from the whole view tree
    private void clearViews(View v) {
        // Clearing the background's callback means the drawable no longer points back at this
        // view.
        if(v.getBackground() != null)
            v.getBackground().setCallback(null);
        // An ImageView only has its bitmap dropped, and the recursion stops there; other
        // ViewGroups are walked depth-first.
        if(v instanceof ImageView) {
            ((ImageView)v).setImageBitmap(null);
        }
        else if(v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for(int i = 0; i < vg.getChildCount(); i++)
                clearViews(vg.getChildAt(i));
            // AdapterView does not support removeAllViews and throws, so its children are cleared
            // but left attached; any other group is emptied after its children are cleared.
            if((v instanceof AdapterView)==false)
                vg.removeAllViews();
        }
    }

    /**
     * Invalidates both images of each holder from the first to the last visible adapter position,
     * inclusive. For example, first 2 and last 5 redraw positions 2, 3, 4 and 5. If any step
     * throws, the trace is printed and the remaining positions are skipped.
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
        // Writes -999 into the static selectedStickerPosition on SydetorFeaturesActivity; the
        // emoji and family sticker fragments write the same value.
        SydetorFeaturesActivity.selectedStickerPosition=-999;
        // The adapter is detached before the view tree is cleared and before releaseContext runs.
        listView.setAdapter(null);
        container.removeAllViews();
        // The container was just emptied, so this pass only detaches the container's own
        // background callback.
        clearViews(container);
        Runtime.getRuntime().gc();
        // releaseContext is called while the reference is still held; the field is cleared
        // afterwards.
        adapter.releaseContext();
        adapter = null;
    }

}
