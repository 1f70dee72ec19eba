/*
 * Shows the part stickers as a horizontal strip whose first cell is a back button, and tears that
 * strip down when the fragment is destroyed. onCreateView builds the list around thumbIds. It
 * stores the layout manager, a begun transaction, the host activity and the adapter in
 * package-visible fields that PartStickerItemListener reads on each tap. That listener either
 * commits the transaction to go back or hands a drawable from stickerIds to the activity.
 * invalidateVisibleItems redraws the cells on screen, and onDestroy resets the shared selection
 * and drops the adapter.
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

public class PartStickerFragment extends Fragment {
    TwoWayView listView;
    FragmentManager fragmentManager;
    /**
     * Begun once per view creation and committed only by the listener's back tap; a
     * FragmentTransaction cannot be committed twice, so each created view supports one back
     * navigation.
     */
    FragmentTransaction transaction;
    RecyclerView.LayoutManager   layoutManager;
    StickerSubcategoryAdapter adapter;
    SydetorFeaturesActivity activity;
    RelativeLayout container;

    /**
     * Index 0 is the back icon, so thumbnail n sits at position n and its sticker at stickerIds[n
     * - 1]; with 16 entries here and 15 there, the two arrays must keep that one-element offset.
     */
    Integer[] thumbIds = {
            R.drawable.back_icn,
            R.drawable.sticker_part_th_1, R.drawable.sticker_part_th_2, R.drawable.sticker_part_th_3,
            R.drawable.sticker_part_th_4, R.drawable.sticker_part_th_5, R.drawable.sticker_part_th_6,
            R.drawable.sticker_part_th_7, R.drawable.sticker_part_th_8, R.drawable.sticker_part_th_9,
            R.drawable.sticker_part_th_10, R.drawable.sticker_part_th_11, R.drawable.sticker_part_th_12,
            R.drawable.sticker_part_th_13, R.drawable.sticker_part_th_14, R.drawable.sticker_part_th_15,
    };

    Integer[] stickerIds = {
            R.drawable.sticker_part_1, R.drawable.sticker_part_2, R.drawable.sticker_part_3,
            R.drawable.sticker_part_4, R.drawable.sticker_part_5, R.drawable.sticker_part_6,
            R.drawable.sticker_part_7, R.drawable.sticker_part_8, R.drawable.sticker_part_9,
            R.drawable.sticker_part_10, R.drawable.sticker_part_11, R.drawable.sticker_part_12,
            R.drawable.sticker_part_13, R.drawable.sticker_part_14, R.drawable.sticker_part_15,
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container = (RelativeLayout)view.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();
        activity = (SydetorFeaturesActivity)getActivity();
        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        adapter = new StickerSubcategoryAdapter(thumbIds, getActivity());
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new PartStickerItemListener(this)));
        return view;
    }

    /**
     * Walks the tree depth-first, detaching background drawable callbacks and clearing ImageView
     * bitmaps, and empties each group only after its children are cleared; an AdapterView is left
     * unemptied because its removeAllViews throws UnsupportedOperationException.
     */
    private void clearViewTree(final View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ImageView) {
            ImageView src = (ImageView) view;
            src.setImageBitmap(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                clearViewTree(vg.getChildAt(i));
            }

            if (!(view instanceof AdapterView<?>)) {
                vg.removeAllViews();
            }
        }
    }

    /**
     * Redraws both images of each cell from the first to the last visible position inclusive. A
     * position without a bound holder yields null, and the catch then logs the exception and ends
     * the loop for the remaining cells.
     */
    public void invalidateVisibleItems(){
        try {
            int firstPosition = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastPosition = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int counter = firstPosition; counter <= lastPosition; counter++ ){
                StickerViewHolder holder = (StickerViewHolder) listView.findViewHolderForAdapterPosition(counter);
                holder.firstImage.invalidate();
                holder.secondImage.invalidate();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Negative, so it matches no list position; the field is static on the activity, so it
        // outlives this fragment unless reset here.
        SydetorFeaturesActivity.selectedStickerPosition = -999;
        listView.setAdapter(null);
        container.removeAllViews();
        clearViewTree(container);
        Runtime.getRuntime().gc();
        adapter.releaseContext();
        adapter = null;
    }
}
