/*
 * Builds the main filter strip, a horizontal list of 43 LUT previews over a 200×200 thumbnail of
 * the activity's working image, and sets the category panel state. onCreateView loads the image,
 * builds FilterLutAdapter from the container drawables and R.array.unique_name, creates the
 * RenderScript context, and attaches PhotoPanelToggleListener to the panel and, through
 * RecyclerTapListener, FilterItemClickListener to item taps. The tap listener writes selectedIndex
 * and starts PhotoLutApplyTask with this fragment, so the fields here are the state the listener
 * and the task share. onDestroyView releases the adapter, both bitmaps, the view tree and the
 * RenderScript context, in that order.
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

public class PhotoFilterFragment extends Fragment {

    /**
     * Set by casting getActivity() in onCreateView; FilterItemClickListener and the panel toggle
     * reach the shared views and flags through it.
     */
    SydetorFeaturesActivity activity;
    private String[] uniqueNames;

    /**
     * Holds 43 preview drawables, for strip positions 0 to 42, the same range the cases in
     * FilterItemClickListener cover.
     */
    int[] container = {R.drawable.moira, R.drawable.serina, R.drawable.indigo,
   R.drawable.som, R.drawable.gerald,
            R.drawable. carrie, R.drawable.cassie, R.drawable.zayden,
   R.drawable.kace, R.drawable.vibe, R.drawable.donne,
            R.drawable.aaron, R.drawable.ferne, R.drawable.carlie,
   R.drawable.zane, R.drawable.ace, R.drawable.orton,
            R.drawable.haefen, R.drawable.starlit, R.drawable.ceara,
   R.drawable.kentery, R.drawable.neely, R.drawable.kacy,
            R.drawable.udolph, R.drawable.violue, R.drawable.garrett,
   R.drawable.luana, R.drawable.aaric, R.drawable.bluemess,
            R.drawable.aurora, R.drawable.nixon, R.drawable.russel,
   R.drawable.erica, R.drawable.maccie, R.drawable.moreen,
            R.drawable.billie, R.drawable.beatrix, R.drawable.wadley,
   R.drawable.celia, R.drawable.night, R.drawable.lime,
            R.drawable.barret, R.drawable.deitra
   };
    FilterLutAdapter adapter;
    /**
     * The filter index that FilterItemClickListener writes before it starts PhotoLutApplyTask; it
     * starts at 0.
     */
    int selectedIndex=0;
    TwoWayView listView;
    Bitmap original, thumbnail;
    RecyclerView.LayoutManager layoutManager;
    ImageView openPanelView;
    LinearLayout panelLayout;
    /**
     * Root RelativeLayout of the strip, named apart from the container drawable array.
     */
    RelativeLayout container2;

    /**
     * Only renderScript is assigned in this class; the bitmaps, intrinsic and allocations stay
     * null here and are package-private so other classes in the package can set them.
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
        // Here container is the ViewGroup parameter, which hides the drawable field; attachToRoot
        // is false because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.horizontal_list_view, container, false);
        activity=(SydetorFeaturesActivity)getActivity();
        container2 = (RelativeLayout) rootView.findViewById(R.id.horizontal_container);
        openPanelView=(ImageView) rootView.findViewById(R.id.open_panel_view);
        panelLayout = (LinearLayout) rootView.findViewById(R.id.linear_panel);
        panelLayout.setVisibility(View.VISIBLE);
        try {
           // The full-size image is reloaded from the activity's Uri. If that fails, a copy of the
           // bitmap already shown in photoView is used instead.
           original= MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), activity.workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
           // Unlike the mood strip, this fallback forces ARGB_8888 instead of keeping the shown
           // bitmap's config; the copy is immutable and separate, so recycling original later
           // leaves featureView's bitmap intact.
           original =((BitmapDrawable)activity.featureView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        }
         thumbnail=createThumbnail(original);
        listView = (TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);

        uniqueNames = getResources().getStringArray(R.array.unique_name);

        // this.container selects the int[] field, since the bare name here would be the ViewGroup
        // parameter.
        adapter = new FilterLutAdapter(this.container, uniqueNames, getContext(),thumbnail);
        listView.setAdapter(adapter);
        // One RenderScript context per view. PhotoLutApplyTask creates its intrinsic and allocations
        // on it.
        renderScript = RenderScript.create(getActivity());
        // Reopens the category panel when the activity recorded it as open, dismissing any showing
        // seekOnePopup; index 0 or 180 shows categoryList, 90 or 270 shows horizontalCategoryList,
        // and any other index shows neither while the flag stays true.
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
        // Both listeners act on the fields assigned above, so they are attached after all of them
        // are set.
        panelLayout.setOnClickListener(new PhotoPanelToggleListener(this));
        RecyclerTapListener listener = new RecyclerTapListener(getContext(), new FilterItemClickListener(this));
        listView.addOnItemTouchListener(listener);

        return rootView;
    }

    /**
     * Invalidates each visible item's frame from the first to the last visible position, so
     * visible positions 3 to 6 give four redraws. A null holder or any other exception is
     * swallowed and ends the loop for the positions after it.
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
     * Produces a centre-cropped 200×200 image; because of OPTIONS_RECYCLE_INPUT, the input is
     * recycled unless it is returned unchanged, so it should not be drawn from afterwards.
     */
    public Bitmap createThumbnail(Bitmap image) {
        Bitmap thumbImage=ThumbnailUtils.extractThumbnail(image, 200, 200, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return thumbImage;
    }

    /**
     * clear resources and recycle unnecessary imageViews holding bitmaps
     */
    private void recycleViewTree(View v) {
        // Clearing the callback drops the background drawable's reference to its view.
        if (v.getBackground() != null)
            v.getBackground().setCallback(null);
        if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            iv.setImageBitmap(null); // Release image resources
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++)
                recycleViewTree(vg.getChildAt(i));
            // removeAllViews is skipped for AdapterView because that class throws on it.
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
        // The adapter leaves the list before the bitmaps are recycled, so no row can be bound from
        // the recycled thumbnail.
        listView.setAdapter(null);
        container2.removeAllViews();
        original.recycle();
        original = null;
        thumbnail.recycle();
        thumbnail = null;
        recycleViewTree(container2);
        Runtime.getRuntime().gc();
        // The adapter's own cleanup runs only after the bitmaps and views it used have been
        // released.
        adapter.detach();
        adapter = null;
        // Ends the RenderScript context made in onCreateView; nothing created on it can be used
        // after this call.
        renderScript.destroy();
    }
}
