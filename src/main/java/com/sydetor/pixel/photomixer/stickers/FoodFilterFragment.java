/*
 * Fragment with a horizontal list of food-style filters for the activity's working image.
 * onCreateView decodes the full image from workingImageUri, or copies the bitmap in featureView if
 * that fails, and shrinks it to a 200×200 thumbnail for the adapter. It also creates the
 * RenderScript context and sets the category panel and its icon from the activity's static
 * isCategoryVisible and selectedCategoryIndex. Item taps go to FilterSelectListener, which sets
 * selectedFilter and starts a FoodLutApplyTask; panel clicks go to PanelToggleClickListener.
 * onDestroyView recycles the bitmaps, detaches the adapter and destroys the RenderScript context,
 * so none of these may be used after it.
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

public class FoodFilterFragment extends Fragment {

    TwoWayView listView;
    FilterLutAdapter filterAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Full image decoded in onCreateView and passed straight to createThumbnail.
     */
    Bitmap originalBitmap;
    Bitmap thumbnail;
    Bitmap sourceBitmap;
    Bitmap lutBitmap;
    RelativeLayout container;
    SydetorFeaturesActivity activity;
    ImageView openPanelView;
    LinearLayout panel;

    ScriptIntrinsic3DLUT lutScript;
    /**
     * Created in onCreateView and destroyed in onDestroyView; a new one is made each time the view
     * is rebuilt.
     */
    RenderScript renderScript;
    Allocation inputAllocation;
    Allocation outputAllocation;
    Allocation lutAllocation;

    private String[] foodNames;

    //icons for the featuresList
    int filterIcons[] = {
            R.drawable.crisp,
            R.drawable.dark_pie,
            R.drawable.flanify,
            R.drawable.flavorful,
            R.drawable.fresh,
            R.drawable.hazel_2,
            R.drawable.sweet_cake,
            R.drawable.appetizing,
            R.drawable.cherry,
            R.drawable.greenify,
            R.drawable.custardy,
            R.drawable.pumpkin,
            R.drawable.teatime,
            R.drawable.temping,
            R.drawable.brisk,
            R.drawable.hot,
            R.drawable.feast,
            R.drawable.cuisine,
            R.drawable.savory,
            R.drawable.sundae,
            R.drawable.red_lively,
            R.drawable.past,
            R.drawable.black_tea,
            R.drawable.divine,
            R.drawable.hazel,
            R.drawable.luscious,
            R.drawable.sour,
            R.drawable.blueberry,
            R.drawable.yummy_blue
    };
    /**
     * Index of the last tapped filter, 0 until the first tap; written by FilterSelectListener.
     */
    int selectedFilter = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.horizontal_list_view, container, false);
        // The cast assumes the host activity is a SydetorFeaturesActivity; any other host throws
        // ClassCastException.
        activity = (SydetorFeaturesActivity) getActivity();

        this.container = (RelativeLayout) v.findViewById(R.id.horizontal_container);
        openPanelView = (ImageView) v.findViewById(R.id.open_panel_view);
        panel = (LinearLayout) v.findViewById(R.id.linear_panel);
        panel.setVisibility(View.VISIBLE);

        try {
            // Decodes the image at full resolution through the content resolver.
            originalBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), activity.workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            // The fallback assumes featureView holds a BitmapDrawable; copy gives a mutable
            // ARGB_8888 bitmap.
            BitmapDrawable drawable = (BitmapDrawable) activity.featureView.getDrawable();
            originalBitmap = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        }
        thumbnail = createThumbnail(originalBitmap);
        listView = (TwoWayView) v.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);

        listView.setLayoutManager(layoutManager);
        foodNames = getResources().getStringArray(R.array.food_name);
        filterAdapter = new FilterLutAdapter(filterIcons, foodNames, getContext(), thumbnail);
        listView.setAdapter(filterAdapter);

        // A single RenderScript context per fragment view, shared by every FoodLutApplyTask.
        renderScript = RenderScript.create(getActivity());

        // The flag is static, so the panel's open or closed state carries over from the previous
        // fragment.
        if (SydetorFeaturesActivity.isCategoryVisible) {
            if (activity.seekOnePopup != null && activity.seekOnePopup.isShowing()) {
                activity.seekOnePopup.dismiss();
            }

            openPanelView.setImageResource(R.mipmap.ic_open_icon);
            // Only 0, 90, 180 and 270 pick a list; any other index leaves both lists as they were,
            // yet the flag is still set true.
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

        panel.setOnClickListener(new PanelToggleClickListener(this));

        // RecyclerTapListener turns touches on the list into onItemClick calls on
        // FilterSelectListener.
        RecyclerTapListener touchListener = new RecyclerTapListener(getContext(), new FilterSelectListener(this));
        listView.addOnItemTouchListener(touchListener);
        return v;
    }

    /**
     * Redraws the frame of each holder from the first to the last visible position; any exception,
     * such as a null holder for a position not yet laid out, is caught and ignored, so the call
     * only does what it can.
     */
    public void invalidateVisibleItems() {
        try {
            int first = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int last = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();

            for (int currentPosition = first; currentPosition <= last; currentPosition++) {
                FilterLutViewHolder holder = (FilterLutViewHolder) listView.findViewHolderForAdapterPosition(currentPosition);
                holder.frame.invalidate();
            }
        } catch (Exception e) {

        }
    }

    public Bitmap createThumbnail(Bitmap bitmap) {
        // extractThumbnail scales and center-crops to 200×200; a 4000×3000 image, for example,
        // scales to about 267×200 before its center is cut. OPTIONS_RECYCLE_INPUT lets it recycle
        // the bitmap passed in.
        return ThumbnailUtils.extractThumbnail(bitmap, 200, 200,  ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    //releases drawables and child views of the given view tree
    private void clearViewTree(View view) {
        // Unhooks the background's callback so the drawable no longer refers back to the view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearViewTree(((ViewGroup) view).getChildAt(i));
            }
            // AdapterView does not support removeAllViews and throws, so its children are cleared
            // but left attached.
            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.selectedItemPosition = -999;
        openPanelView.setImageBitmap(null);
        listView.setAdapter(null);
        // Emptying the container first means clearViewTree below finds no children and only clears
        // the container itself.
        container.removeAllViews();
        originalBitmap.recycle();
        originalBitmap = null;
        thumbnail.recycle();
        thumbnail = null;
        clearViewTree(container);
        Runtime.getRuntime().gc();
        // Detached only after setAdapter(null) has unhooked it from the list.
        filterAdapter.detach();
        filterAdapter = null;
        renderScript.destroy();
    }
}
