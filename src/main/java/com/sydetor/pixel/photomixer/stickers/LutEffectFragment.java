/*
 * Shows a horizontal list of effects built from effectIcons, each drawn with a thumbnail of the
 * working photo, and applies the tapped one through FragmentSelectListener and LutListApplyTask.
 * onCreateView loads the photo, builds the thumbnail and adapter, and creates the RenderScript
 * context the task uses. It also sets the category lists from the activity's static state.
 * onDestroyView tears these down again. The package-private fields are the shared state those
 * helper classes read and write.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsic3DLUT;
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
import com.sydetor.pixel.photomixer.adapters.FilterLutAdapter;
import com.sydetor.pixel.photomixer.adapters.FilterLutViewHolder;

import java.io.IOException;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class LutEffectFragment extends Fragment {
    RecyclerView.LayoutManager layoutManager;
    RelativeLayout containerLayout;
    ImageView openPanelView;
    LinearLayout panelLayout;
    SydetorFeaturesActivity activity;
    FilterLutAdapter adapter;
    /**
     * photoBitmap and thumbnail live from onCreateView to onDestroyView; sourceBitmap and
     * lutBitmap are set by LutListApplyTask on each run.
     */
    Bitmap lutBitmap, thumbnail, photoBitmap, sourceBitmap;
    RenderScript renderScript;
    /**
     * Created by LutListApplyTask on renderScript and kept on the fragment between runs, so they
     * depend on renderScript staying alive.
     */
    ScriptIntrinsic3DLUT lutScript;
    Allocation inAllocation, outAllocation, lutAllocation;
    TwoWayView listView;
    private String[] effectNames;
    /**
     * Index into effectIcons, set by FragmentSelectListener before each LutListApplyTask run.
     */
    int selectedIndex = 0;
    /**
     * The same array feeds the adapter and, through selectedIndex, the LUT strip decoded by
     * LutListApplyTask, so list positions map one-to-one onto these entries.
     */
    int[] effectIcons = new int[]{
            R.drawable.sloe,
            R.drawable.dilation,
            R.drawable.grayscale_1,
            R.drawable.onyx,
            R.drawable.coal,
            R.drawable.dusky,
            R.drawable.threshold,
            R.drawable.jet,
            R.drawable.shadowy,
            R.drawable.raven,
            R.drawable.dilation_1,
            R.drawable.grayscale
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.horizontal_list_view, container, false);
        activity = (SydetorFeaturesActivity) getActivity();
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.horizontal_container);
        openPanelView = (ImageView) rootView.findViewById(R.id.open_panel_view);
        panelLayout = (LinearLayout) rootView.findViewById(R.id.linear_panel);
        panelLayout.setVisibility(View.VISIBLE);
        try {
            photoBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), activity.workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            // If the URI cannot be read, an ARGB_8888 copy of featureView's current bitmap is
            // used, which requires a BitmapDrawable there.
            photoBitmap = ((BitmapDrawable) activity.featureView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        }
        thumbnail = createThumbnail(photoBitmap);
        listView = (TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        effectNames = getResources().getStringArray(R.array.bw_name);
        adapter = new FilterLutAdapter(effectIcons, effectNames, getContext(), thumbnail);
        listView.setAdapter(adapter);
        // One RenderScript context per view; LutListApplyTask builds its script and allocations on
        // it, and onDestroyView destroys it.
        renderScript = RenderScript.create(getActivity());
        // When categories were showing, any open seekOnePopup is closed and the list matching
        // selectedCategoryIndex is shown. A value of 0 or 180 picks categoryList, 90 or 270 picks
        // horizontalCategoryList, and any other value leaves both as they were.
        if (SydetorFeaturesActivity.isCategoryVisible) {
            if (activity.seekOnePopup != null) {
                if (activity.seekOnePopup.isShowing()) {
                    activity.seekOnePopup.dismiss();
                }
            }
            openPanelView.setImageResource(R.mipmap.ic_open_icon);
            if (SydetorFeaturesActivity.selectedCategoryIndex == 0 || SydetorFeaturesActivity.selectedCategoryIndex == 180) {
                activity.categoryList.setVisibility(View.VISIBLE);
                activity.horizontalCategoryList.setVisibility(View.GONE);
            } else if (SydetorFeaturesActivity.selectedCategoryIndex == 90 || SydetorFeaturesActivity.selectedCategoryIndex == 270) {
                activity.categoryList.setVisibility(View.GONE);
                activity.horizontalCategoryList.setVisibility(View.VISIBLE);
            }
            SydetorFeaturesActivity.isCategoryVisible = true;
        } else {
            openPanelView.setImageResource(R.mipmap.ic_close_icon);
            activity.categoryList.setVisibility(View.GONE);
            activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.isCategoryVisible = false;
        }
        /*update listener for PanelToggle and item select */
        panelLayout.setOnClickListener(new LutPanelToggleListener(this));
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new FragmentSelectListener(this)));
        return rootView;
    }

    public void refreshVisibleItems() {
        try {
            // Any exception, such as a null view holder for a position not yet laid out, ends the
            // loop silently and leaves later items untouched.
            int firstVisiblePos = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastVisiblePos = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                ((FilterLutViewHolder) listView.findViewHolderForAdapterPosition(i)).frame.invalidate();
            }
        } catch (Exception e) {
        }
    }

    public Bitmap createThumbnail(Bitmap file_path) {
        // Centre-crops to 200×200; with OPTIONS_RECYCLE_INPUT the input bitmap may be recycled by
        // the call.
        return ThumbnailUtils.extractThumbnail(file_path, 200, 200, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Walks the tree depth-first, dropping background callbacks and ImageView bitmaps. Children
     * are removed from each plain ViewGroup but not from an AdapterView, whose removeAllViews
     * throws.
     */
    private void releaseViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                releaseViews(viewGroup.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                viewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SydetorFeaturesActivity.selectedItemPosition = -999;
        openPanelView.setImageBitmap(null);
        // The adapter is detached from the list before the thumbnail it was given is recycled.
        listView.setAdapter(null);
        // This recycles photoBitmap, which may be a copy of the featureView bitmap when the
        // fallback path was taken.
        photoBitmap.recycle();
        photoBitmap = null;
        thumbnail.recycle();
        thumbnail = null;
        // Children are removed first, so releaseViews below reaches only containerLayout itself.
        containerLayout.removeAllViews();
        releaseViews(containerLayout);
        Runtime.getRuntime().gc();
        adapter.detach();
        adapter = null;
        renderScript.destroy();
    }
}
