/*
 * Shows a horizontal strip of fill-pattern thumbnails and reports taps on them. onCreateView
 * builds a TwoWayView with a horizontal ListLayoutManager, a FillPatternAdapter over thumbnailIds,
 * and a RecyclerTapListener that wraps a FillItemSelectListener given this fragment.
 * selectedPosition is static, so its value is shared across instances and outlives each view;
 * onDestroyView resets it before tearing down the adapter and views. refreshVisibleItems redraws
 * the rows currently on screen.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.sydetor.pixel.photomixer.adapters.FillPatternAdapter;
import com.sydetor.pixel.photomixer.adapters.FillPatternViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class HorizontalListFragment extends Fragment {

    TwoWayView listView;
    RecyclerView.LayoutManager layoutManager;
    FillPatternAdapter adapter;
    // -999 means no item is selected
    public static int selectedPosition =-999;
    RelativeLayout container;
    SydetorFeaturesActivity activity;
    /**
     * 26 ids: position 0 is the back icon, and each position n from 1 to 25 maps to
     * fill_thumbnail_n.
     */
    int[] thumbnailIds = {R.drawable.back_icn,R.drawable.fill_thumbnail_1, R.drawable.fill_thumbnail_2,
            R.drawable.fill_thumbnail_3, R.drawable.fill_thumbnail_4, R.drawable.fill_thumbnail_5,
            R.drawable.fill_thumbnail_6, R.drawable.fill_thumbnail_7, R.drawable.fill_thumbnail_8,
            R.drawable.fill_thumbnail_9, R.drawable.fill_thumbnail_10, R.drawable.fill_thumbnail_11,
            R.drawable.fill_thumbnail_12, R.drawable.fill_thumbnail_13, R.drawable.fill_thumbnail_14,
            R.drawable.fill_thumbnail_15, R.drawable.fill_thumbnail_16, R.drawable.fill_thumbnail_17,
            R.drawable.fill_thumbnail_18, R.drawable.fill_thumbnail_19, R.drawable.fill_thumbnail_20,
            R.drawable.fill_thumbnail_21, R.drawable.fill_thumbnail_22, R.drawable.fill_thumbnail_23,
            R.drawable.fill_thumbnail_24, R.drawable.fill_thumbnail_25};

    public HorizontalListFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container = (RelativeLayout)view.findViewById(R.id.horizontal_container);
        activity = (SydetorFeaturesActivity) getActivity();

        listView = (TwoWayView)view.findViewById(R.id.horizontal_list_items);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so adapter
        // changes need not remeasure it.
        listView.setHasFixedSize(true);
        // The casts in refreshVisibleItems depend on this being a TwoWayLayoutManager, which
        // supplies the first and last visible positions.
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        adapter = new FillPatternAdapter(thumbnailIds, getContext());
        listView.setAdapter(adapter);


        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new FillItemSelectListener(HorizontalListFragment.this)));


        return view;
    }

    /**
     * Invalidates the frame of each holder from the first to the last visible position. Any
     * exception ends the loop silently and skips the later positions in the range; one example is
     * a null holder from findViewHolderForAdapterPosition for a position not yet laid out.
     */
    public  void refreshVisibleItems(){

        try {
            int firstV = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastV = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();

            FillPatternViewHolder viewHolder;
            for (int i = firstV; i<=lastV; i++){
                viewHolder = (FillPatternViewHolder)listView.findViewHolderForAdapterPosition(i);
                viewHolder.frame.invalidate();
            }
        }
        catch (Exception e){

        }

    }

    /**
     * Does the same depth-first cleanup as in AddTextFragment: it detaches background callbacks,
     * clears ImageView contents and empties ViewGroups other than AdapterViews.
     */
    private void recycleViews(View v) {
        if(v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView) { // just destroys drawable for imageview.
            ImageView destroyDrawable = (ImageView) v;
            destroyDrawable.setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) v;
            for (int i = 0; i < vGroup.getChildCount(); i++) {
                recycleViews(vGroup.getChildAt(i));
            }
            if(!(v instanceof AdapterView)) {
                vGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reset is needed because the static value would otherwise carry the last selection
        // into the next instance of this list.
        selectedPosition = -999;
        // Detaching the adapter first lets the RecyclerView remove and recycle its item views
        // before the container is emptied.
        listView.setAdapter(null);
        // The children go first, so recycleViews below only clears the container's own background
        // callback.
        container.removeAllViews();
        recycleViews(container);
        Runtime.getRuntime().gc();
        // detach runs while the field is still set; nulling the field afterwards drops this
        // fragment's reference to the adapter.
        adapter.detach();
        adapter = null;
    }
}
