/*
 * Builds the horizontal list of sparkle thumbnails for SydetorFeaturesActivity, with the same
 * layout as the shape list but a ColorAdapter. onCreateView wires the TwoWayView, its horizontal
 * ListLayoutManager, the adapter over sparkleThumbs and a tap listener that forwards positions to
 * SparkleItemClickListener, which then uses this fragment's fields. onDestroy resets the static
 * selection marker, detaches and releases the adapter and clears the view tree.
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
import com.sydetor.pixel.photomixer.adapters.ColorAdapter;
import com.sydetor.pixel.photomixer.adapters.ColorViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class SparkleListFragment extends Fragment {
    /**
     * Static and shared by all instances; each onDestroy sets it back to -999.
     */
    public static int noSelection = -999;
    RecyclerView.LayoutManager layoutManager;    //declaring layout manager for  list
    SydetorFeaturesActivity activity;    //instance of the hosting activity
    ColorAdapter adapter;    //declaring adapter for the list

    /**
     * Twelve sparkle drawables for the panel; entry k belongs to list position k + 1.
     */
    Integer[] sparkleDrawables = {
            R.drawable.sparkle_blue, R.drawable.sparkle_green, R.drawable.sparkle_green_dark,
            R.drawable.sparkle_limegreen, R.drawable.sparkle_ocblue, R.drawable.sparkle_orange,
            R.drawable.sparkle_orange_dark, R.drawable.sparkle_pink, R.drawable.sparkle_red,
            R.drawable.sparkle_red_dark, R.drawable.sparkle_vio, R.drawable.sparkle_yellow
    };

    /**
     * Thirteen thumbnails: back_icn at 0, then the same drawables as sparkleDrawables in the same
     * order, so both arrays must change together.
     */
    Integer[] sparkleThumbs = {
            R.drawable.back_icn, R.drawable.sparkle_blue, R.drawable.sparkle_green,
            R.drawable.sparkle_green_dark, R.drawable.sparkle_limegreen, R.drawable.sparkle_ocblue,
            R.drawable.sparkle_orange, R.drawable.sparkle_orange_dark, R.drawable.sparkle_pink,
            R.drawable.sparkle_red, R.drawable.sparkle_red_dark, R.drawable.sparkle_vio,
            R.drawable.sparkle_yellow
    };

    FragmentManager fragmentManager;          //declaring fragment manager
    /**
     * Begun in onCreateView and committed only by a back tap. A transaction can be committed once,
     * so a second back tap from the same view has to be skipped, and the fragment stack check in
     * the listener does that.
     */
    FragmentTransaction transaction;          //declaring fragment transaction
    TwoWayView listView;       //declaring the list view
    int selectedPosition;     //size of the activity's fragment stack when going back
    RelativeLayout container;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);//initializing view
        this.container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();                                                     //getting fragment manager from activity
        transaction = fragmentManager.beginTransaction();                                           //initializing fragment transaction through manager
        activity = (SydetorFeaturesActivity) getActivity();                                          //getting instance of current activity
        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);  //initializing list view
        listView.setHasFixedSize(true);

        // invalidateVisibleItems casts this manager to TwoWayLayoutManager, so it must remain one.
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);     //initializing layout manager
        listView.setLayoutManager(layoutManager);                                                   //setting layout manager to thumb nail list
        // Adapter positions match sparkleThumbs indices, and the listener's offset of one depends
        // on that.
        adapter = new ColorAdapter(sparkleThumbs, getActivity());                                  //initializing adapter
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new SparkleItemClickListener(this)));
        return view;
    }


    /**
     * Depth-first cleanup: background callbacks are detached, ImageView bitmaps are cleared, and
     * ViewGroup children are visited and then removed. An AdapterView keeps its children because
     * its removeAllViews throws.
     */
    private void recycleViews(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                recycleViews(vg.getChildAt(i));
            }
            if (!(v instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }

    }

    /**
     * Redraws both images of each visible item; a null holder or a failed cast throws, is printed,
     * and stops the loop for the remaining items.
     */
    public void invalidateVisibleItems() {
        try {
            int firstVisiblePosition = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastVisiblePosition = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                ColorViewHolder colorViewHolder = (ColorViewHolder) listView.findViewHolderForAdapterPosition(i);
                colorViewHolder.firstImage.invalidate();
                colorViewHolder.secondImage.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The adapter is detached from the list before it is released and set to null, so the list no
     * longer draws from a released adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        noSelection = -999;
        listView.setAdapter(null);
        container.removeAllViews();
        recycleViews(container);
        // Requests a garbage collection; the runtime may ignore the request.
        Runtime.getRuntime().gc();
        adapter.release();
        adapter= null;

    }
}
