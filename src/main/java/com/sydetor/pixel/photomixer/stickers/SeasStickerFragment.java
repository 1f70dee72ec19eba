/*
 * Shows the seas sticker thumbnails in a horizontal list inside SydetorFeaturesActivity and hands
 * taps to SeasStickerClickListener. onCreateView fills the package-private fields that the
 * listener reads: the host activity, the adapter, the sticker ids and a fragment transaction begun
 * ahead of time for the back navigation. invalidateVisibleItems redraws the rows on screen.
 * onDestroy detaches the adapter, strips views and drawables, and resets the activity's static
 * sticker selection.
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

public class SeasStickerFragment extends Fragment {

    TwoWayView listView;
    StickerSubcategoryAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RelativeLayout container;
    FragmentManager fragmentManager;
    /**
     * Begun in onCreateView and committed by the listener's back branch, so each view instance can
     * navigate back only once.
     */
    FragmentTransaction transaction;
    SydetorFeaturesActivity activity;

    /**
     * Full-size stickers, where index i matches list position i + 1. The list has 21 entries
     * against 22 thumbnails.
     */
    Integer[] stickerIds = {
            R.drawable.sticker_seas_1,R.drawable.sticker_seas_2,R.drawable.sticker_seas_3,
            R.drawable.sticker_seas_4,R.drawable.sticker_seas_5,R.drawable.sticker_seas_6,
            R.drawable.sticker_seas_7,R.drawable.sticker_seas_8,R.drawable.sticker_seas_9,
            R.drawable.sticker_seas_10,R.drawable.sticker_seas_11,R.drawable.sticker_seas_12,
            R.drawable.sticker_seas_13,R.drawable.sticker_seas_14,R.drawable.sticker_seas_15,
            R.drawable.sticker_seas_16,R.drawable.sticker_seas_17,R.drawable.sticker_seas_18,
            R.drawable.sticker_seas_19,R.drawable.sticker_seas_20,R.drawable.sticker_seas_21
    };

    /**
     * Adapter data, with the back icon first and then one thumbnail per entry of stickerIds, in
     * the same order.
     */
    Integer[] thumbIds = {R.drawable.back_icn,
            R.drawable.sticker_seas_th_1,R.drawable.sticker_seas_th_2,R.drawable.sticker_seas_th_3,
            R.drawable.sticker_seas_th_4,R.drawable.sticker_seas_th_5,R.drawable.sticker_seas_th_6,
            R.drawable.sticker_seas_th_7,R.drawable.sticker_seas_th_8,R.drawable.sticker_seas_th_9,
            R.drawable.sticker_seas_th_10,R.drawable.sticker_seas_th_11,R.drawable.sticker_seas_th_12,
            R.drawable.sticker_seas_th_13,R.drawable.sticker_seas_th_14,R.drawable.sticker_seas_th_15,
            R.drawable.sticker_seas_th_16,R.drawable.sticker_seas_th_17,R.drawable.sticker_seas_th_18,
            R.drawable.sticker_seas_th_19,R.drawable.sticker_seas_th_20,R.drawable.sticker_seas_th_21
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.horizontal_list_view,container,false);

        this.container = (RelativeLayout)view.findViewById(R.id.horizontal_container);

        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The cast assumes this fragment is only hosted by SydetorFeaturesActivity. Any other host
        // fails here with ClassCastException.
        activity = (SydetorFeaturesActivity)getActivity();

        listView = (TwoWayView)view.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        // The adapter is given thumbIds only. The listener reaches stickerIds through this
        // fragment.
        adapter = new StickerSubcategoryAdapter(thumbIds, getActivity());
        listView.setAdapter(adapter);

        // The listener gets this fragment so it can reach the adapter, the activity and the
        // pending transaction.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(),
                new SeasStickerClickListener(this)
        ));

        return view;
    }

    /**
     * Walks the view tree depth first: it detaches background drawable callbacks and clears
     * ImageView bitmaps. ViewGroups are emptied after their children are handled, except
     * AdapterView subclasses, whose removeAllViews throws UnsupportedOperationException.
     */
    private void releaseViews(View view){
        if(view.getBackground() != null){
            view.getBackground().setCallback(null);
        }

        if(view instanceof ImageView){
            ((ImageView)view).setImageBitmap(null);
        }
        else if(view instanceof ViewGroup){
            ViewGroup viewgroup = (ViewGroup)view;
            for(int i = 0; i < viewgroup.getChildCount(); i++){
                releaseViews(viewgroup.getChildAt(i));
            }

            if(!(view instanceof AdapterView)){
                viewgroup.removeAllViews();
            }
        }
    }

    /**
     * Invalidates both images of every row between the layout manager's first and last visible
     * positions, inclusive. A failure, such as a position with no bound holder, ends the loop and
     * is only printed.
     */
    public void invalidateVisibleItems(){
        try {
            int firstIndex = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastIndex = ((TwoWayLayoutManager)layoutManager).getLastVisiblePosition();

            for(int k = firstIndex; k <= lastIndex; k++){
                StickerViewHolder viewHolder = (StickerViewHolder) listView.findViewHolderForAdapterPosition(k);
                viewHolder.firstImage.invalidate();
                viewHolder.secondImage.invalidate();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is a static field, so the value -999 is also seen by whatever reads the selection
        // after this fragment is gone.
        SydetorFeaturesActivity.selectedStickerPosition = -999;
        // The adapter is detached before the views are torn down, so it does not bind into them
        // during the cleanup.
        listView.setAdapter(null);
        container.removeAllViews();
        releaseViews(container);
        Runtime.getRuntime().gc();
        // The adapter is used here for the last time and the reference is then dropped. Any later
        // call through this.adapter would throw NullPointerException.
        adapter.releaseContext();
        adapter = null;
    }
}
