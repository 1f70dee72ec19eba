/*
 * Builds the horizontal sports sticker list for SydetorFeaturesActivity and routes taps to
 * SportsStickerClickListener. onCreateView sets the fields that the listener reads, including a
 * transaction begun in advance for going back. invalidateVisibleItems forces the rows on screen to
 * redraw. onDestroy detaches the adapter, releases view resources and resets the shared sticker
 * selection on the activity.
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

public class SportsStickerFragment extends Fragment {

    TwoWayView listView;
    StickerSubcategoryAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RelativeLayout container;
    FragmentManager fragmentManager;
    /**
     * Taken from getActivity in onCreateView. The listener uses it for buttons, the sticker panel
     * and fragmentStack.
     */
    FragmentTransaction transaction;
    SydetorFeaturesActivity activity;

    /**
     * Thirteen stickers, one fewer than thumbIds, because thumbIds also holds the back icon at
     * index 0.
     */
    Integer[] stickerIds = {
            R.drawable.sticker_sprt_1,R.drawable.sticker_sprt_2,R.drawable.sticker_sprt_3,
            R.drawable.sticker_sprt_4,R.drawable.sticker_sprt_5,R.drawable.sticker_sprt_6,
            R.drawable.sticker_sprt_7,R.drawable.sticker_sprt_8,R.drawable.sticker_sprt_9,
            R.drawable.sticker_sprt_10,R.drawable.sticker_sprt_11,R.drawable.sticker_sprt_12,
            R.drawable.sticker_sprt_13
    };

    Integer[] thumbIds = {R.drawable.back_icn,
            R.drawable.sticker_sprt_th_1,R.drawable.sticker_sprt_th_2,R.drawable.sticker_sprt_th_3,
            R.drawable.sticker_sprt_th_4,R.drawable.sticker_sprt_th_5,R.drawable.sticker_sprt_th_6,
            R.drawable.sticker_sprt_th_7,R.drawable.sticker_sprt_th_8,R.drawable.sticker_sprt_th_9,
            R.drawable.sticker_sprt_th_10,R.drawable.sticker_sprt_th_11,R.drawable.sticker_sprt_th_12,
            R.drawable.sticker_sprt_th_13
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view,container,false);

        this.container = (RelativeLayout)view.findViewById(R.id.horizontal_container);

        fragmentManager = getFragmentManager();
        // Only one transaction exists per created view, and the listener commits it at most once.
        transaction = fragmentManager.beginTransaction();
        // The cast assumes the host is SydetorFeaturesActivity. Any other host fails with
        // ClassCastException.
        activity = (SydetorFeaturesActivity)getActivity();

        listView = (TwoWayView)view.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        // The list scrolls horizontally and setHasFixedSize tells RecyclerView that its size does
        // not depend on the adapter contents.
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        adapter = new StickerSubcategoryAdapter(thumbIds, getActivity());
        listView.setAdapter(adapter);

        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(),
                new SportsStickerClickListener(this)
        ));

        return view;
    }

    /**
     * Recursively clears background callbacks and ImageView bitmaps, then empties each ViewGroup.
     * AdapterView is skipped for the emptying because its removeAllViews is unsupported and
     * throws.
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
     * Redraws the first and second image of each visible holder. The whole body sits in a try
     * block, so a missing holder or a layout manager of another type only prints a stack trace.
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
        // The value is written to the activity's static field, so it resets the selection no
        // matter which sticker fragment set it.
        SydetorFeaturesActivity.selectedStickerPosition = -999;
        listView.setAdapter(null);
        container.removeAllViews();
        releaseViews(container);
        Runtime.getRuntime().gc();
        // Later uses of this.adapter would fail, since the field is nulled right after the adapter
        // lets go of its context.
        adapter.releaseContext();
        adapter = null;
    }
}
