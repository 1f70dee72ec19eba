/*
 * Shows the app's main horizontal feature menu. onCreateView inflates a horizontal TwoWayView and
 * fills it with a TextListAdapter built from the Main_list strings and menuIcons. Taps go through
 * RecyclerTapListener to a FeatureSelectionHandler that is given this fragment. On the first
 * creation for a host SydetorFeaturesActivity, it also switches that activity into crop mode,
 * guarded by the activity's featuresInitialized flag. onDestroy releases the adapter's context,
 * detaches the adapter and clears the inflated container.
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
import com.sydetor.pixel.photomixer.adapters.CategoryAdapter;
import com.sydetor.pixel.photomixer.adapters.HorizontalCategoryAdapter;
import com.sydetor.pixel.photomixer.adapters.TextListAdapter;
import com.sydetor.pixel.photomixer.adapters.TextViewHolder;
import com.sydetor.pixel.photomixer.adapters.VerticalCategoryAdapter;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class FilterListFragment extends Fragment {


    SydetorFeaturesActivity featuresActivity;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    RelativeLayout container;
    public SparkleListFragment imageControl;
    public FusionFragment featureListControl;
    public SplitEffectListFragment previewPanel;
    public SelfieFilterFragment topBarControl;
    public AddTextFragment secondaryPanel;
    public ToolListFragment toolbarControl;
    public QuoteListFragment effectPanel;
    public ColorListFragment toolPanel;
    public VerticalCategoryAdapter imageAdapter;
    public CategoryAdapter stickerAdapter;
    public HorizontalCategoryAdapter overlayAdapter;
    String[] filterTitles;


    TextListAdapter adapter;
    TwoWayView listView;
    private String[] menuTitles;
    RecyclerView.LayoutManager layoutManager;

    /**
     * Icon resources handed to TextListAdapter together with menuTitles, one icon per menu entry.
     */
    Integer[] menuIcons = {
            R.drawable.filter_svg,
            R.drawable.blend_svg,
            R.drawable.tools_svg,
            R.drawable.pixel_svg,
            R.drawable.color_fog_svg,
            R.drawable.sparkle_svg,
            R.drawable.sticker_main_svg,
            R.drawable.text_main_svg,
            R.drawable.horizontal_svg
    };


    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container1, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to container1 itself.
        View listView1 = inflater.inflate(R.layout.horizontal_list_view, container1, false);
        container = (RelativeLayout) listView1.findViewById(R.id.horizontal_container);
        // The cast assumes the host is a SydetorFeaturesActivity; any other host throws
        // ClassCastException here.
        featuresActivity = (SydetorFeaturesActivity) getActivity();
        listView = (TwoWayView) listView1.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        // A horizontal ListLayoutManager is kept in a field because invalidateVisibleItems casts
        // it back to TwoWayLayoutManager to read the visible range.
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        fragmentManager = getFragmentManager();
        // The transaction is begun now and kept in a field rather than created at the moment it is
        // needed.
        transaction = fragmentManager.beginTransaction();

        menuTitles = getResources().getStringArray(R.array.Main_list);
        filterTitles = getResources().getStringArray(R.array.Filters);
        // first entry: switch the activity into crop mode for the working image
        if(!featuresActivity.featuresInitialized) {
            featuresActivity.saveRipple.setVisibility(View.INVISIBLE);

            featuresActivity.upperBackground.setVisibility(View.VISIBLE);

            featuresActivity.backButtonLayout.setVisibility(View.VISIBLE);
            // getTag().toString() requires featureView to carry a tag; with no tag this throws
            // NullPointerException.
            String viewTag = featuresActivity.featureView.getTag().toString();

            if (viewTag.equals("effect")) {
                featuresActivity.resetRipple.setVisibility(View.VISIBLE);
                featuresActivity.saveRipple.setVisibility(View.VISIBLE);
            }

            featuresActivity.featureView.setVisibility(View.VISIBLE);

            featuresActivity.menuShown = true;
            SydetorFeaturesActivity.isCategoryVisible = false;

            featuresActivity.resetRipple.setVisibility(View.INVISIBLE);
            featuresActivity.saveRipple.setVisibility(View.INVISIBLE);

            featuresActivity.applyRipple.setVisibility(View.INVISIBLE);
            featuresActivity.nextRipple.setVisibility(View.INVISIBLE);
            featuresActivity.cropButton.setVisibility(View.VISIBLE);
            featuresActivity.compareButton.setVisibility(View.INVISIBLE);

            // The crop view takes the place of featureView on screen while the first crop is made.
            featuresActivity.cropView.setVisibility(View.VISIBLE);
            featuresActivity.featureView.setVisibility(View.INVISIBLE);

            // Loads the working image into the crop view asynchronously, then applies the
            // activity's square crop setting.
            featuresActivity.cropView.setImageUriAsync(featuresActivity.workingImageUri);
            featuresActivity.setSquareCrop();
            featuresActivity.fragmentContainer.setVisibility(View.INVISIBLE);
            featuresActivity.backStage = 8;

            // Set last, so the block runs once per activity even when this fragment is created
            // again.
            featuresActivity.featuresInitialized = true;

        }

        adapter = new TextListAdapter(menuTitles, menuIcons, getContext());


        listView.setAdapter(adapter);


        // Taps on list items are turned into selections by RecyclerTapListener and handled by
        // FeatureSelectionHandler with access to this fragment.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new FeatureSelectionHandler(this)));


        return listView1;
    }



    /**
     * Walks the adapter positions from the first to the last visible one and invalidates each
     * holder's combineLayout so it redraws. Any exception, including a position that has no bound
     * holder, ends the pass.
     */
    public void invalidateVisibleItems() {
        try {
            int firstIndex = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastIndex = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = firstIndex; i <= lastIndex; i++) {
                TextViewHolder temp = (TextViewHolder) listView.findViewHolderForAdapterPosition(i);
                temp.combineLayout.invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Recursively detaches drawable callbacks from background drawables, clears ImageView bitmaps
     * and empties nested ViewGroups, so the views stop holding references to drawables and
     * bitmaps.
     */
    private void releaseViews(View v) {

        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                releaseViews(vg.getChildAt(i));
            }
            // AdapterView is skipped because its removeAllViews throws
            // UnsupportedOperationException.
            if (!(v instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's context is released before the adapter is detached, while the field still
        // refers to it.
        adapter.releaseContext();
        listView.setAdapter(null);
        container.removeAllViews();
        releaseViews(container);
        Runtime.getRuntime().gc();

    }
    }
