/*
 * Lists the emoji stickers as horizontal thumbnails and cleans up that list when the fragment is
 * destroyed. During onCreateView the fragment stores the host activity, a fragment transaction and
 * its adapter in package-visible fields. EmojiStickerItemListener later reads those fields to
 * react to taps. The thumbnail list starts with a back icon, so thumbnail p stands for
 * emojiStickerIds[p - 1]. onDestroy resets the activity's shared selection, detaches the adapter,
 * clears images and drawable callbacks, and releases the adapter's context.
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

public class EmojiStickerFragment extends Fragment {
    /**
     * Filled in onCreateView; the item listener drives the action buttons, the sticker panel and
     * fragmentStack through it.
     */
    SydetorFeaturesActivity      activity;
    RelativeLayout              container;
    TwoWayView                  listView;
    RecyclerView.LayoutManager  layoutManager;
    /**
     * Created once in each onCreateView and committed by EmojiStickerItemListener only for the
     * back thumbnail.
     */
    FragmentTransaction         fragmentTransaction;
    FragmentManager             fragmentManager;
    /**
     * Built over emojiThumbnailIds; the listener calls updateHoverState and setSelectedPosition on
     * it, and onDestroy releases it.
     */
    StickerSubcategoryAdapter     adapter;

    
    /**
     * Full-size emoji stickers, 28 entries, shifted one index behind the thumbnails by the leading
     * back icon.
     */
    Integer []emojiStickerIds = {
        R.drawable.sticker_emoj_1, R.drawable.sticker_emoj_2, R.drawable.sticker_emoj_3,
        R.drawable.sticker_emoj_4, R.drawable.sticker_emoj_5, R.drawable.sticker_emoj_6,
        R.drawable.sticker_emoj_7, R.drawable.sticker_emoj_8, R.drawable.sticker_emoj_9,
        R.drawable.sticker_emoj_10, R.drawable.sticker_emoj_11, R.drawable.sticker_emoj_12,
        R.drawable.sticker_emoj_13, R.drawable.sticker_emoj_14, R.drawable.sticker_emoj_15,
        R.drawable.sticker_emoj_16, R.drawable.sticker_emoj_17, R.drawable.sticker_emoj_18,
        R.drawable.sticker_emoj_19, R.drawable.sticker_emoj_20, R.drawable.sticker_emoj_21,
        R.drawable.sticker_emoj_22, R.drawable.sticker_emoj_23, R.drawable.sticker_emoj_24,
        R.drawable.sticker_emoj_25, R.drawable.sticker_emoj_26, R.drawable.sticker_emoj_27,
        R.drawable.sticker_emoj_28
    };

    /**
     * 29 entries: back_icn at index 0, then one thumbnail for each emoji sticker in matching
     * order. For example, index 28 pairs with emojiStickerIds[27], the last sticker.
     */
    Integer []emojiThumbnailIds = {
        R.drawable.back_icn,
        R.drawable.sticker_emoj_th_1,R.drawable.sticker_emoj_th_2,R.drawable.sticker_emoj_th_3,
        R.drawable.sticker_emoj_th_4,R.drawable.sticker_emoj_th_5,R.drawable.sticker_emoj_th_6,
        R.drawable.sticker_emoj_th_7,R.drawable.sticker_emoj_th_8,R.drawable.sticker_emoj_th_9,
        R.drawable.sticker_emoj_th_10,R.drawable.sticker_emoj_th_11,R.drawable.sticker_emoj_th_12,
        R.drawable.sticker_emoj_th_13,R.drawable.sticker_emoj_th_14,R.drawable.sticker_emoj_th_15,
        R.drawable.sticker_emoj_th_16,R.drawable.sticker_emoj_th_17,R.drawable.sticker_emoj_th_18,
        R.drawable.sticker_emoj_th_19,R.drawable.sticker_emoj_th_20,R.drawable.sticker_emoj_th_21,
        R.drawable.sticker_emoj_th_22,R.drawable.sticker_emoj_th_23,R.drawable.sticker_emoj_th_24,
        R.drawable.sticker_emoj_th_25,R.drawable.sticker_emoj_th_26,R.drawable.sticker_emoj_th_27,
        R.drawable.sticker_emoj_th_28
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The inflated view is not attached here (attachToRoot false); the fragment manager adds
        // it to container.
        View rootView            = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container           = (RelativeLayout) rootView.findViewById(R.id.horizontal_container);
        fragmentManager          = getFragmentManager();
        fragmentTransaction      = fragmentManager.beginTransaction();
        // Assumes the host is SydetorFeaturesActivity.
        activity                 = (SydetorFeaturesActivity) getActivity();

        listView                 = (TwoWayView)rootView.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        // Horizontal list manager, which refreshVisibleItems casts to TwoWayLayoutManager for the
        // visible range.
        layoutManager            = new ListLayoutManager(getContext(), Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);

        adapter     = new StickerSubcategoryAdapter(emojiThumbnailIds,getActivity());
        listView.setAdapter(adapter);
        // Taps reach EmojiStickerItemListener, which is given this fragment so it can read the
        // activity, adapter and transaction.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new EmojiStickerItemListener(this)));
        return rootView;
    }

    //Detaching drawable callbacks and bitmaps from the whole view tree
    private void clearViews(View v) {
        // A background drawable whose callback is cleared no longer refers to this view.
        if(v.getBackground() != null)
            v.getBackground().setCallback(null);
        // Image views lose their bitmap and are not descended into; every other ViewGroup has each
        // of its children cleared recursively.
        if(v instanceof ImageView) {
            ((ImageView)v).setImageBitmap(null);
        }
        else if(v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for(int i = 0; i < vg.getChildCount(); i++)
                clearViews(vg.getChildAt(i));
            // Calling removeAllViews on an AdapterView throws, so such groups keep their cleared
            // children; all other groups are emptied.
            if((v instanceof AdapterView)==false)
                vg.removeAllViews();
        }
    }

    /**
     * Redraws the two images in each visible holder, walking positions from first to last visible,
     * both ends included. With first 0 and last 3, four holders are invalidated. Any exception is
     * caught and printed, which ends the walk early.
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
        // Shared static state: all three sticker fragments set selectedStickerPosition to -999
        // when destroyed.
        SydetorFeaturesActivity.selectedStickerPosition=-999;
        // The adapter is unhooked from the list before the views are cleared and its context is
        // released.
        listView.setAdapter(null);
        container.removeAllViews();
        // With container already emptied, only its own background callback is detached by this
        // call.
        clearViews(container);
        Runtime.getRuntime().gc();
        // The context is released through the adapter before the field is set to null.
        adapter.releaseContext();
        adapter = null;
    }

}
