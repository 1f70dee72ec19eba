/*
 * Builds the horizontal list of shape thumbnails for SydetorFeaturesActivity and tears it down on
 * destroy. onCreateView wires a TwoWayView with a horizontal ListLayoutManager, a QuotesAdapter
 * over shapeThumbs and a tap listener that hands each tapped position to ShapeItemClickListener.
 * That listener reads this fragment's activity, adapter, transaction and shapeDrawables fields.
 * shapeThumbs puts a back icon at index 0, ahead of one thumbnail for each entry of
 * shapeDrawables, so the two arrays must stay in the same order. onDestroy detaches and releases
 * the adapter and clears the view tree.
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
import com.sydetor.pixel.photomixer.adapters.QuotesAdapter;
import com.sydetor.pixel.photomixer.adapters.QuotesViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class ShapeListFragment extends Fragment {
    /**
     * Static, so it is shared by every instance; onDestroy sets it back to -999.
     */
    public static int noSelection = -999;
    /**
     * Declared as the general type, but invalidateVisibleItems casts it to TwoWayLayoutManager to
     * read the visible range.
     */
    RecyclerView.LayoutManager layoutManager;    //declaring layout manager for  list
    /**
     * The 34 drawables shown in the sticker panel; entry k belongs to list position k + 1.
     */
    Integer[] shapeDrawables = {
            R.drawable.shape_christian_cross, R.drawable.shape_circle, R.drawable.shape_circles,
            R.drawable.shape_circles_2, R.drawable.shape_cube, R.drawable.shape_cube_1,
            R.drawable.shape_diamond, R.drawable.shape_gender, R.drawable.shape_heart,
            R.drawable.shape_hexagone, R.drawable.shape_icosahedron, R.drawable.shape_icosahedron_1,
            R.drawable.shape_mandala, R.drawable.shape_metatron_cube, R.drawable.shape_metatron_cube_1,
            R.drawable.shape_octahedron, R.drawable.shape_octahedron_1, R.drawable.shape_peace,
            R.drawable.shape_pyramid, R.drawable.shape_square, R.drawable.shape_sri_yantra,
            R.drawable.shape_star, R.drawable.shape_star_of_david, R.drawable.shape_star_of_david_1,
            R.drawable.shape_tetrahedron, R.drawable.shape_tri, R.drawable.shape_triangle,
            R.drawable.shape_triangle_1, R.drawable.shape_triangle_2, R.drawable.shape_triangle_3,
            R.drawable.shape_triangle_4, R.drawable.shape_triangle_5, R.drawable.shape_triangleincircle,
            R.drawable.shape_tringle_multi
    };
    /**
     * The 35 list thumbnails: back_icn at 0, then one for each shapeDrawables entry in the same
     * order.
     */
    Integer[] shapeThumbs = {
            R.drawable.back_icn, R.drawable.sha_thumb_shape_christian_cross, R.drawable.sha_thumb_shape_circle,
            R.drawable.sha_thumb_shape_circles, R.drawable.sha_thumb_shape_circles_2, R.drawable.sha_thumb_shape_cube,
            R.drawable.sha_thumb_shape_cube_1, R.drawable.sha_thumb_shape_diamond, R.drawable.sha_thumb_shape_gender,
            R.drawable.sha_thumb_shape_heart, R.drawable.sha_thumb_shape_hexagone, R.drawable.sha_thumb_shape_icosahedron,
            R.drawable.sha_thumb_shape_icosahedron_1, R.drawable.sha_thumb_shape_mandala, R.drawable.sha_thumb_shape_metatron_cube,
            R.drawable.sha_thumb_shape_metatron_cube_1, R.drawable.sha_thumb_shape_octahedron, R.drawable.sha_thumb_shape_octahedron_1,
            R.drawable.sha_thumb_shape_peace, R.drawable.sha_thumb_shape_pyramid, R.drawable.sha_thumb_shape_square,
            R.drawable.sha_thumb_shape_sri_yantra, R.drawable.sha_thumb_shape_star, R.drawable.sha_thumb_shape_star_of_david,
            R.drawable.sha_thumb_shape_star_of_david_1, R.drawable.sha_thumb_shape_tetrahedron, R.drawable.sha_thumb_shape_tri,
            R.drawable.sha_thumb_shape_triangle, R.drawable.sha_thumb_shape_triangle_1, R.drawable.sha_thumb_shape_triangle_2,
            R.drawable.sha_thumb_shape_triangle_3, R.drawable.sha_thumb_shape_triangle_4, R.drawable.sha_thumb_shape_triangle_5,
            R.drawable.sha_thumb_shape_triangleincircle, R.drawable.sha_thumb_shape_tringle_multi
    };
    SydetorFeaturesActivity activity;    //instance of the hosting activity
    QuotesAdapter adapter;    //declaring adapter for the list

    RelativeLayout container;

    FragmentManager fragmentManager;          //declaring fragment manager
    /**
     * Started once per view creation and committed by the back tap in ShapeItemClickListener.
     */
    FragmentTransaction transaction;          //declaring fragment transaction
    TwoWayView listView;       //declaring the list view


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);//initializing view
        // Root of the inflated layout, kept so onDestroy can clear it.
        this.container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();                                                     //getting fragment manager from activity
        // One transaction is started when the view is created and is only committed when going
        // back. A FragmentTransaction can be committed only once, so the back tap ignores a
        // repeat from the same view.
        transaction = fragmentManager.beginTransaction();                                           //initializing fragment transaction through manager
        // The host must be a SydetorFeaturesActivity, or this cast throws ClassCastException.
        activity = (SydetorFeaturesActivity) getActivity();                                          //getting instance of current activity
        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);     //initializing list view
        listView.setHasFixedSize(true);

        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);     //initializing layout manager
        listView.setLayoutManager(layoutManager);                                            //setting layout manager to thumb nail list
        // Adapter positions equal shapeThumbs indices, and the tap listener's offset of one relies
        // on that.
        adapter = new QuotesAdapter(shapeThumbs, getActivity());                                  //initializing adapter
        listView.setAdapter(adapter);
        // Taps reach ShapeItemClickListener with this fragment, so every field it uses must be set
        // by this point.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new ShapeItemClickListener(this)));
        return view;
    }

    /**
     * Walks a view tree depth first. It detaches each background drawable's callback, clears the
     * bitmap on each ImageView, and for a ViewGroup visits the children and then removes them. An
     * AdapterView's children are not removed because its removeAllViews throws
     * UnsupportedOperationException.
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
     * Redraws both images of each item between the first and last visible positions, for example
     * positions 3 to 7 in a scrolled list.
     */
    public void invalidateVisibleItems() {
        try {
            int firstVisiblePosition = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastVisiblePosition = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                // A position with no bound holder returns null, and the resulting exception jumps
                // to the catch, so the items after it are not redrawn.
                QuotesViewHolder quotesViewHolder = (QuotesViewHolder) listView.findViewHolderForAdapterPosition(i);
                quotesViewHolder.firstImage.invalidate();
                quotesViewHolder.secondImage.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The adapter is detached from the list before the views are cleared and before it is
     * released. It is set to null afterwards, so any later call through it fails.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Restores the static default for the next instance.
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
