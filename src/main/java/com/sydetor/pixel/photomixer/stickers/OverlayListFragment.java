/*
 * Shows a horizontal list of overlay thumbnails with their names and passes taps to a
 * BlendEffectSelectListener bound to this fragment. The list is a TwoWayView with a horizontal
 * ListLayoutManager, and invalidateVisibleItems redraws the frames of the visible items. When the
 * view is destroyed, it resets the shared selection, detaches and releases the adapter and clears
 * the view tree so bitmaps and drawables can be freed.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Bitmap;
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
import com.sydetor.pixel.photomixer.adapters.OverlayAdapter;
import com.sydetor.pixel.photomixer.adapters.OverlayViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class OverlayListFragment extends Fragment {

    Bitmap bitmap = null;
    TwoWayView listView;
    RecyclerView.LayoutManager layoutManager;
    SydetorFeaturesActivity activity;
    /**
     * Static, so it is shared by all instances; -999 is the value onDestroyView restores.
     */
    public static int selectedPosition=-999;
    int  firstVisible;
    int lastVisible;
    OverlayAdapter adapter;
    RelativeLayout container;


    /**
     * Index 0 is the back icon, so overlay entries start at position 1; this array and
     * overlay_name go to the adapter together.
     */
    Integer[] thumbnails = {

            R.drawable.back_icn,
            R.drawable.overlay_thumbnail_iceland_hardlight,
            R.drawable.overlay_thumbnail_hazel__screen,
            R.drawable.overlay_thumbnail_metal_overlay,
            R.drawable.overlay_thumbnail_red_grunge_screen,
            R.drawable.overlay_thumbnail_soft__leak__screen,
            R.drawable.overlay_thumbnail_kryptonite_overlay,
            R.drawable.overlay_thumbnail_morning_overlay,
            R.drawable.overlay_thumbnail__paint_screen,
            R.drawable.overlay_thumbnail_scratches_overlay
    };
    private String[] overlayNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container= (RelativeLayout) view.findViewById(R.id.horizontal_container);
        activity = (SydetorFeaturesActivity) getActivity();
        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);

        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        overlayNames=getResources().getStringArray(R.array.overlay_name);
        adapter=new OverlayAdapter(thumbnails, overlayNames, getContext());
        listView.setAdapter(adapter);
        // RecyclerTapListener turns touches into item clicks for BlendEffectSelectListener, which
        // receives this fragment.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new BlendEffectSelectListener(this)));
        return view;
    }

    /**
     * Redraws the frame of each holder from the first to the last visible position, both included.
     * Any exception, such as a position without a bound holder, ends the loop silently.
     */
    public void invalidateVisibleItems() {

        try{
            int firstVisible = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastVisible  = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();

            for (int i = firstVisible; i <= lastVisible; i++){
                RecyclerView.ViewHolder viewHolder= listView.findViewHolderForAdapterPosition(i);
                ((OverlayViewHolder) viewHolder).frame.invalidate();
            }
        }catch (Exception e){

        }
    }
    /**
     * Walks the view tree depth-first: it drops background callbacks, clears ImageView bitmaps and
     * empties each ViewGroup after visiting its children. AdapterView is left out of
     * removeAllViews because AdapterView throws UnsupportedOperationException there.
     */
    private void recycleViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                recycleViews(child);
            }
            if (!(view instanceof AdapterView)) {
                viewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the static selection so that the next instance starts with nothing selected.
        selectedPosition=-999;
        listView.setAdapter(null);
        container.removeAllViews();
        recycleViews(container);
        Runtime.getRuntime().gc();
        // releaseContext is called before the adapter reference is dropped.
        adapter.releaseContext();
        adapter = null;


    }
}
