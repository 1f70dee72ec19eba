/*
 * Builds the horizontal list of pixel effects and applies the first effect automatically once the
 * list has laid out. The adapter shows thumbnailIds, where index 0 is a back item, so list
 * position p applies effectIds[p - 1]. Taps go to EffectSelectListener, and a delayed
 * InitialSelectRunnable makes the first selection. On teardown the pending runnable is cancelled,
 * the static selection is reset and views and the adapter are released.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.os.Bundle;
import android.os.Handler;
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
import com.sydetor.pixel.photomixer.adapters.PixelEffectViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class EffectListFragment extends Fragment {

    TwoWayView listView;
    com.sydetor.pixel.photomixer.adapters.PixelEffectAdapter adapter;
    SydetorFeaturesActivity activity;
    /**
     * Static, so its value lasts across fragment instances. -999 marks no selection and is written
     * back in onDestroyView.
     */
    public static int selectedIndex = -999;
    Handler handler;
    /**
     * Ten entries against nine in effectIds, because position 0 is the back item.
     */
    int[] thumbnailIds = new int[]{R.drawable.back_icn, R.drawable.pixeleffect1__th, R.drawable.pixeleffect2_th, R.drawable.pixeleffect3_th, R.drawable.pixeleffect4_th, R.drawable.pixeleffect5_th, R.drawable.pixeleffect6_th, R.drawable.pixeleffect7_th, R.drawable.pixeleffect8_th, R.drawable.pixeleffect9_th};
    Integer[] effectIds = {R.drawable.pixeleffect1, R.drawable.pixeleffect2, R.drawable.pixeleffect3, R.drawable.pixeleffect4, R.drawable.pixeleffect5,
            R.drawable.pixeleffect6, R.drawable.pixeleffect7, R.drawable.pixeleffect8, R.drawable.pixeleffect9};
    RelativeLayout container;
    RecyclerView.LayoutManager layoutManager;
    Runnable initRunnable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        // get activity instance
        activity = (SydetorFeaturesActivity) getActivity();
        // get list view
        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        // The same horizontal list layout and adapter wiring is used in ReflexFragment.
        listView.setHasFixedSize(true);

        // configure layout manager
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        // create adapter
        adapter = new com.sydetor.pixel.photomixer.adapters.PixelEffectAdapter(thumbnailIds, getContext());
        listView.setAdapter(adapter);

        activity.applyRipple.setVisibility(View.VISIBLE);
        activity.compareButton.setVisibility(View.VISIBLE);
        activity.resetRipple.setVisibility(View.INVISIBLE);
        activity.saveRipple.setVisibility(View.INVISIBLE);
        activity.pickerView.setVisibility(View.VISIBLE);
        // Hide seekbar popup
        if (activity.seekOnePopup != null) {
            if (activity.seekOnePopup.isShowing()) {
                activity.seekOnePopup.dismiss();
            }
        }
        System.gc();
        // The runnable reads laid-out children of listView, so it is posted 300 ms later rather
        // than run while the view is still being created.
        initRunnable = new InitialSelectRunnable(this);
        System.gc();
        try {
            handler = new Handler();
            handler.postDelayed(initRunnable, 300);
        } catch (Exception e) {
        }

        // Taps are read through a touch listener on the RecyclerView, and the handler gets this
        // fragment to reach its adapter and activity.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new EffectSelectListener(this)));

        return view;
    }

    /**
     * Redraws the frame of each visible holder. Any exception, such as a holder not found for a
     * position, ends the loop and is ignored, so items after that point are not redrawn.
     */
    public void invalidateVisibleItems() {
        try {
            int firstVisible = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastVisible = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = firstVisible; i <= lastVisible; i++) {

                PixelEffectViewHolder holder = (PixelEffectViewHolder) listView.findViewHolderForAdapterPosition(i);
                holder.frame.invalidate();
            }
        } catch (Exception e) {

        }


    }

    /**
     * Walks the tree depth first. It detaches background callbacks, clears image bitmaps, and
     * empties every ViewGroup except AdapterViews, whose removeAllViews throws.
     */
    private void recycleViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                recycleViews(vg.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending selection is cancelled first, because it would touch listView children after
        // the view is gone.
        if (handler != null) {
            handler.removeCallbacks(initRunnable);
        }
        selectedIndex = -999;
        listView.setAdapter(null);
        container.removeAllViews();
        recycleViews(container);
        Runtime.getRuntime().gc();
        // The adapter is told to release its context before the field is cleared.
        adapter.releaseContext();
        adapter = null;

    }
}
