/*
 * Shows the editing tools as a horizontal strip of icons and names, and routes taps through a
 * RecyclerTapListener to ToolClickListener. It holds the host activity, the adapter, and the crop
 * and rotate fragments that ToolClickListener creates, so the listener can reach them. When its
 * view is destroyed it detaches the adapter, unbinds and empties the views, and releases the
 * adapter's context.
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
import com.sydetor.pixel.photomixer.adapters.ToolsAdapter;
import com.sydetor.pixel.photomixer.adapters.ToolsViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class ToolListFragment extends Fragment {


    private String[] toolNames;
    SydetorFeaturesActivity activity;
    public RotateFlipFragment adjustFragment;
    public CropListFragment effectFragment;
    /**
     * Static, so every instance shares it; onDestroyView resets it to -999.
     */
    public static int currentToolId = -999;
    /**
     * ToolClickListener writes the fragmentStack size here on a back tap.
     */
    int selectedIndex;
    ToolsAdapter adapter;
    TwoWayView toolList;
    RelativeLayout toolContainer;
    RecyclerView.LayoutManager layoutManager;


    /**
     * The index of each icon is the position ToolClickListener switches on, so reordering this
     * array changes which tool each icon opens.
     */
    int[] toolIcons =
            {R.drawable.back_icn, R.drawable.auto_tune_svg, R.drawable.brightness_svg, R.drawable.contrast_svg, R.drawable.crop_svg,
                    R.drawable.flip_rotate_svg, R.drawable.squarefit_svg, R.drawable.hue_svg, R.drawable.saturation_svg,
                    R.drawable.exposure_ns, R.drawable.channelmixer_ns, R.drawable.fisheye_ns, R.drawable.noise_ns, R.drawable.vignette_ns, R.drawable.rgb_ns, R.drawable.swirl_ns,
                    R.drawable.invert_ns, R.drawable.ripple_ns, R.drawable.outline_svg
            };


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final
    Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.horizontal_list_view, container, false);
        toolContainer = (RelativeLayout) rootView.findViewById(R.id.horizontal_container);

        // The cast requires a SydetorFeaturesActivity host; any other host throws
        // ClassCastException.
        activity = (SydetorFeaturesActivity) getActivity();

        toolList = (TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        toolList.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        toolList.setLayoutManager(layoutManager);
        toolNames = getResources().getStringArray(R.array.tools_name);
        adapter = new ToolsAdapter(toolIcons, toolNames, getContext());

        toolList.setAdapter(adapter);
        toolList.addOnItemTouchListener(new RecyclerTapListener(getContext(), new ToolClickListener(this)));

        return rootView;
    }


    /**
     * Walks the view tree depth-first: it detaches background drawable callbacks, clears ImageView
     * bitmaps and empties every ViewGroup except AdapterViews, whose removeAllViews throws.
     */
    private void recycleViews(View v) {
        if (v.getBackground() != null)
            v.getBackground().setCallback(null);

        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            // Children are visited before removeAllViews so the loop still sees them.
            for (int i = 0; i < vg.getChildCount(); i++)
                recycleViews(vg.getChildAt(i));
            if (!(v instanceof AdapterView))
                vg.removeAllViews();
        }
    }

    // Redraws the item views that are currently visible
    public void invalidateVisibleItems() {
        // Any failure, such as a null holder for a position that is not laid out, is swallowed and
        // stops the loop for the remaining items.
        try {
            int first = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int last = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int index = first; index <= last; index++) {
                ToolsViewHolder v = (ToolsViewHolder) toolList.findViewHolderForAdapterPosition(index);
                v.layout.invalidate();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        currentToolId = -999;

        // Detaching the adapter comes first; after removeAllViews, recycleViews sees only the
        // container's own background.
        toolList.setAdapter(null);
        toolContainer.removeAllViews();
        recycleViews(toolContainer);
        Runtime.getRuntime().gc();

        // Nulled after releaseContext, so code that reaches adapter before the next onCreateView
        // finds null.
        adapter.releaseContext();
        adapter=null;
    }
}
