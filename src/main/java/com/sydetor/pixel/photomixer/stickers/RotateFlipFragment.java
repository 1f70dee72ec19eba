/*
 * Fragment with a horizontal list of five rotate and flip actions. onCreateView builds the list
 * with a RotateAdapter from the icons and the rotate_flip names, and sends taps through
 * RecyclerTapListener to RotateFlipSelectListener, which calls into the activity. onDestroyView
 * unhooks and detaches the adapter and clears the container's view tree.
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
import com.sydetor.pixel.photomixer.adapters.RotateAdapter;
import com.sydetor.pixel.photomixer.adapters.RotateViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class RotateFlipFragment extends Fragment {

    TwoWayView listView;
    RotateAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    SydetorFeaturesActivity activity;

    //icons for the featuresList
    Integer icons[] = {R.drawable.back_icn,R.drawable.horizontal_svg, R.drawable.vertical_svg, R.drawable.right_svg, R.drawable.left_svg};

    private String[] itemNames;
    RelativeLayout container;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.horizontal_list_view,container, false);

        this.container = (RelativeLayout) v.findViewById(R.id.horizontal_container);
        // The cast assumes the host activity is a SydetorFeaturesActivity.
        activity = (SydetorFeaturesActivity) getActivity();

        listView = (TwoWayView) v.findViewById(R.id.horizontal_list_items);

        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);

        listView.setLayoutManager(layoutManager);
        itemNames = getResources().getStringArray(R.array.rotate_flip);
        adapter = new RotateAdapter(icons, getContext(), itemNames);
        listView.setAdapter(adapter);

        RecyclerTapListener touchListener = new RecyclerTapListener(getContext(), new RotateFlipSelectListener(this));
        listView.addOnItemTouchListener(touchListener);
        return v;
    }

    /**
     * Clears bitmaps and background callbacks down the tree; AdapterView children are kept because
     * removeAllViews throws on an AdapterView.
     */
    private void clearViewTree(View view) {
        if(view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if(view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if(view instanceof ViewGroup) {
            for(int i=0; i<((ViewGroup) view).getChildCount(); i++) {
                clearViewTree(((ViewGroup) view).getChildAt(i));
            }
            if(!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView.setAdapter(null);
        container.removeAllViews();
        // The container is already empty here, so only the container itself is cleared.
        clearViewTree(container);

        Runtime.getRuntime().gc();
        // Detached after setAdapter(null) so the list no longer holds it.
        adapter.detach();
        adapter = null;
    }

    //refresh the visible items
    public void invalidateVisibleItems() {
        // Invalidates rotateLayout of each visible holder; any exception, such as a null holder,
        // is ignored.
        try {
            int first = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int last = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();

            for (int currentPosition = first; currentPosition <= last; currentPosition++) {
                RotateViewHolder holder = (RotateViewHolder) listView.findViewHolderForAdapterPosition(currentPosition);
                holder.rotateLayout.invalidate();
            }
        }
        catch (Exception e){

        }
    }
}
