/*
 * Shows the horizontal list of reflex filters with a toggle panel above it. On creation it
 * restores the category list state from the activity's static flags, using the same rules as
 * PanelToggleListener, which handles later panel clicks. Item taps go to FilterItemSelectListener.
 * On destroy it resets the activity's selected item position, releases views and detaches the
 * adapter.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.RecyclerTapListener;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.adapters.FilterSubcategoryAdapter;
import com.sydetor.pixel.photomixer.adapters.FilterSubcategoryViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class ReflexFragment extends Fragment {
    TwoWayView listView;
    RelativeLayout container;
    RecyclerView.LayoutManager layoutManager;
    FilterSubcategoryAdapter adapter;
    SydetorFeaturesActivity activity;
    LinearLayout panel;
    ImageView panelIcon;
    /**
     * Twenty thumbnails, paired by index with the reflex_name string array in the adapter.
     */
    int[] thumbnailIds = new int[]{R.drawable.reflex_thumbnail_hsl, R.drawable.reflex_thumbnail_histogram,
            R.drawable.reflex_thumbnail_emboss, R.drawable.reflex_thumbnail_illusion, R.drawable.reflex_thumbnail_mirror,
            R.drawable.reflex_thumbnail_reflection, R.drawable.reflex_thumbnail_3dgloss, R.drawable.reflex_thumbnail_wave,
            R.drawable.reflex_thumbnail_ripple, R.drawable.reflex_thumbnail_blur, R.drawable.reflex_thumbnail_mosaic,
            R.drawable.reflex_thumbnail_convole, R.drawable.reflex_thumbnail_blockprint, R.drawable.reflex_thumbnail_threshold,
            R.drawable.reflex_thumbnail_glass, R.drawable.reflex_thumbnail_oilpaint, R.drawable.reflex_thumbnail_darken,
            R.drawable.reflex_thumbnail_feather, R.drawable.reflex_thumbnail_colorfit, R.drawable.reflex_thumbnail_sepia};
    private String[] reflexNames;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);
        activity = (SydetorFeaturesActivity) getActivity();
        this.container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        panelIcon = (ImageView) view.findViewById(R.id.open_panel_view);
        panel = (LinearLayout) view.findViewById(R.id.linear_panel);
        panel.setVisibility(View.VISIBLE);

        // get list view
        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);

        // configure layout manager
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        reflexNames = getResources().getStringArray(R.array.reflex_name);
        // create adapter
        adapter = new com.sydetor.pixel.photomixer.adapters.FilterSubcategoryAdapter(thumbnailIds, reflexNames, getContext());
        listView.setAdapter(adapter);
        // Brings the category panel back to the state kept in the static flag, so it looks the
        // same as before this fragment was recreated.
        if (SydetorFeaturesActivity.isCategoryVisible) {

            if (activity.seekOnePopup != null) {
                if (activity.seekOnePopup.isShowing()) {
                    activity.seekOnePopup.dismiss();
                }
            }
            panelIcon.setImageResource(R.mipmap.ic_open_icon);

            // The same orientation mapping as in PanelToggleListener: 0 and 180 use the vertical
            // list, and 90 and 270 use the horizontal list.
            switch (SydetorFeaturesActivity.selectedCategoryIndex) {
                case 0:
                case 180:
                    activity.categoryList.setVisibility(View.VISIBLE);
                    activity.horizontalCategoryList.setVisibility(View.GONE);

                    break;
                case 90:
                case 270:
                    activity.categoryList.setVisibility(View.GONE);
                    activity.horizontalCategoryList.setVisibility(View.VISIBLE);
                    break;
            }
            SydetorFeaturesActivity.isCategoryVisible = true;
        } else {
            panelIcon.setImageResource(R.mipmap.ic_close_icon);
            activity.categoryList.setVisibility(View.GONE);
            activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.isCategoryVisible = false;
        }

        // Later clicks on the panel toggle the same static flag that was read above.
        panel.setOnClickListener(new PanelToggleListener(this));
        // handle item taps
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new FilterItemSelectListener(this)));

        return view;
    }

    /**
     * Swallows any exception, for example a null holder for an unbound position, and the remaining
     * items are then skipped.
     */
    public void invalidateVisibleItems() {
        try {
            int firstVisible = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastVisible = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = firstVisible; i <= lastVisible; i++) {
                FilterSubcategoryViewHolder holder = (FilterSubcategoryViewHolder) listView.findViewHolderForAdapterPosition(i);
                holder.frame.invalidate();
            }
        } catch (Exception e) {

        }


    }

    /**
     * Works the same way as in EffectListFragment. AdapterViews are skipped when clearing
     * children, because their removeAllViews throws.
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
        // Resets the activity-wide selected position to the same -999 value that means no
        // selection.
        activity.selectedItemPosition = -999;
        panelIcon.setImageBitmap(null);
        listView.setAdapter(null);
        container.removeAllViews();
        recycleViews(container);

        Runtime.getRuntime().gc();
        // The adapter is detached before the field is cleared, which drops this fragment's last
        // link to it.
        adapter.detach();
        adapter = null;

    }


}
