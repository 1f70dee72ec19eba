/*
 * Builds a horizontal strip of mood LUT previews over the activity's working image and keeps the
 * activity's category lists and panel icon in step with it. onCreateView loads the full image,
 * shrinks it to a 200×200 thumbnail that FilterLutAdapter shows with the 34 mood drawables and the
 * names in R.array.vibe_name, and creates a RenderScript context. It then attaches
 * MoodPanelToggleClickListener to the panel and, through RecyclerTapListener,
 * MoodFilterSelectListener to item taps; both act on this fragment's package-private fields.
 * onDestroyView reverses this by detaching the adapter, recycling both bitmaps, clearing the view
 * tree and destroying the RenderScript context, so none of these can be used once the view is
 * gone.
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
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.JavaClass.RecyclerTapListener;
import com.sydetor.pixel.photomixer.adapters.FilterLutAdapter;
import com.sydetor.pixel.photomixer.adapters.FilterLutViewHolder;

import java.io.IOException;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Same strip as PhotoFilterFragment, filled from the mood LUT set. Taps are handled by
 * MoodFilterSelectListener.
 */
public class MoodFilterFragment extends Fragment {

    /**
     * Set by casting getActivity() in onCreateView; the listeners reach the activity's shared
     * views and flags through this field.
     */
    SydetorFeaturesActivity activity;
    private String[] uniqueNames;
    /**
     * Holds 34 preview drawables, for strip positions 0 to 33, passed to FilterLutAdapter together
     * with the names from R.array.vibe_name.
     */
    int[] drawableIds = new int[]{R.drawable.mood, R.drawable.aura,
            R.drawable.sense, R.drawable.vivid, R.drawable.affect, R.drawable.love,
            R.drawable.jocund, R.drawable.inspiration, R.drawable.spirited,
            R.drawable.joy, R.drawable.elation, R.drawable.sensation,
            R.drawable.zeal, R.drawable.cheerful, R.drawable.frenzy,
            R.drawable.gratify, R.drawable.blithe,
            R.drawable.ecstasy, R.drawable.ecstatic, R.drawable.pleasant,
            R.drawable.delighted, R.drawable.upbeat, R.drawable.jaunty,
            R.drawable.content, R.drawable.mirthful, R.drawable.jubilant,
            R.drawable.peppy, R.drawable.buoyant, R.drawable.passion,
            R.drawable.ardour, R.drawable.drive, R.drawable.buzz,
            R.drawable.drama,R.drawable.zingy
    };
    FilterLutAdapter adapter;
    /**
     * Index of the chosen mood, starting at 0; package-private so a listener in this package can
     * write it.
     */
    int selectedIndex=0;
    TwoWayView listView;
    /**
     * original is the full image loaded in onCreateView and thumbnail its 200×200 version;
     * onDestroyView recycles both.
     */
    Bitmap original, thumbnail;
    RecyclerView.LayoutManager layoutManager;
    ImageView openPanelView;
    LinearLayout panelLayout;
    RelativeLayout container;

    /**
     * Only renderScript is assigned in this class; the bitmap, intrinsic and allocation fields
     * stay null here and are package-private so other classes in the package can fill them against
     * this context.
     */
    RenderScript renderScript;
    Bitmap sourceBitmap;
    Bitmap presetBitmap;
    ScriptIntrinsic3DLUT lut3d;
    Allocation inputAllocation;
    Allocation outputAllocation;
    Allocation lutAllocation;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.horizontal_list_view, container, false);
        activity=(SydetorFeaturesActivity)getActivity();
        this.container = (RelativeLayout) rootView.findViewById(R.id.horizontal_container);
        openPanelView=(ImageView) rootView.findViewById(R.id.open_panel_view);
        panelLayout = (LinearLayout) rootView.findViewById(R.id.linear_panel);
        panelLayout.setVisibility(View.VISIBLE);
        try {
           // The image is reloaded from the activity's Uri. If that fails, a copy of the bitmap
           // currently in photoView is used.
           original= MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), activity.workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
           // The fallback makes an immutable copy in the shown bitmap's own config, because
           // original is recycled in onDestroyView and must not be the same object that
           // featureView is still displaying.
           Bitmap shown =((BitmapDrawable)activity.featureView.getDrawable()).getBitmap();
           original = shown.copy(shown.getConfig(), false);
        }
         thumbnail=createThumbnail(original);
        listView = (TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);

        uniqueNames = getResources().getStringArray(R.array.vibe_name);

        adapter = new FilterLutAdapter(drawableIds, uniqueNames, getContext(),thumbnail);
        listView.setAdapter(adapter);
        // Created once per view; onDestroyView destroys it as its final step.
        renderScript = RenderScript.create(getActivity());
// Restores the panel to the state the activity last recorded. When it was open, any showing
// seekOnePopup is dismissed and selectedCategoryIndex 0 or 180 shows categoryList while 90 or 270
// shows horizontalCategoryList; any other value shows neither list but still leaves
// isCategoryVisible true.
if (activity.isCategoryVisible==true) {
    if (activity.seekOnePopup != null && activity.seekOnePopup.isShowing()){
        activity.seekOnePopup.dismiss();
    }
    openPanelView.setImageResource(R.mipmap.ic_open_icon);
    if(activity.selectedCategoryIndex==0||activity.selectedCategoryIndex==180)
    {
        activity.categoryList.setVisibility(View.VISIBLE);
        activity.horizontalCategoryList.setVisibility(View.GONE);

    }else if(activity.selectedCategoryIndex==90||activity.selectedCategoryIndex==270){
        activity.categoryList.setVisibility(View.GONE);
        activity.horizontalCategoryList.setVisibility(View.VISIBLE);

    }
    activity.isCategoryVisible=true;
}else{
    openPanelView.setImageResource(R.mipmap.ic_close_icon);
    activity.categoryList.setVisibility(View.GONE);
    activity.horizontalCategoryList.setVisibility(View.GONE);
    activity.isCategoryVisible=false;

}
        // Both listeners act on fields assigned above, so they are attached only once all of those
        // fields are set.
        panelLayout.setOnClickListener(new MoodPanelToggleClickListener(this));
        RecyclerTapListener listener = new RecyclerTapListener(getContext(), new MoodFilterSelectListener(this));
        listView.addOnItemTouchListener(listener);

        return rootView;
    }

    /**
     * Redraws the frame of each on-screen item by walking from the first to the last visible
     * position; with positions 2 to 5 visible, four holders are invalidated. Any exception, such
     * as a null holder for a position that is not bound yet, is swallowed and ends the loop for
     * the positions after it.
     */
    public void invalidateVisibleItems() {
        try {
            int firstVisibleItem = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastVisibleItem = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                FilterLutViewHolder holder = (FilterLutViewHolder) listView.findViewHolderForAdapterPosition(i);
                holder.frame.invalidate();
            }
        }catch (Exception e) {
        }
    }



    /**
     * extractThumbnail scales the image so its shorter side reaches 200 and then centre-crops to
     * exactly 200×200; a 4000×3000 image becomes about 267×200 before the crop. With
     * OPTIONS_RECYCLE_INPUT it recycles the input unless it returns that same bitmap, so the
     * passed bitmap should not be drawn from afterwards.
     */
    public Bitmap createThumbnail(Bitmap image) {
        Bitmap thumbImage=ThumbnailUtils.extractThumbnail(image, 200, 200, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return thumbImage;
    }

    /**
     * clear resources and recycle unnecessary imageViews holding bitmaps
     */
    private void recycleViewTree(View v) {
        // Clearing the drawable callback drops the background's reference back to its view.
        if (v.getBackground() != null)
            v.getBackground().setCallback(null);
        if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            iv.setImageBitmap(null); // Release image resources
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++)
                recycleViewTree(vg.getChildAt(i));
            // AdapterView throws on removeAllViews, so its children are released by the recursion
            // above but are left attached.
            if (!(v instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.selectedItemPosition = -999;

        openPanelView.setImageBitmap(null);
        // The adapter is taken off the list before the bitmaps are recycled, so no row is bound
        // from the thumbnail after this point.
        listView.setAdapter(null);
        container.removeAllViews();
        // Calling recycle on a bitmap that is already recycled does nothing, so this step holds
        // even if createThumbnail already recycled original.
        original.recycle();
        original = null;
        thumbnail.recycle();
        thumbnail = null;
        recycleViewTree(container);
        Runtime.getRuntime().gc();
        adapter.detach();
        adapter = null;
        renderScript.destroy();
    }
}
