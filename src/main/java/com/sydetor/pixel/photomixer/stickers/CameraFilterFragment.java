/*
 * Builds the camera screen's horizontal filter list from 28 thumbnail drawables and the
 * camera_filter_name strings. The host must be a SydetorCameraActivity, which is cast and kept in
 * activity. Tap handling is attached to the list through RecyclerTapListener. onDestroyView resets
 * the static selectedFilter, detaches the adapter, releases its context and clears the container's
 * views.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.Activities.SydetorCameraActivity;
import com.sydetor.pixel.photomixer.JavaClass.RecyclerTapListener;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.adapters.FilterAdapter;

import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Hosts the horizontal list of camera filters. It shows thumbnails and names through
 * FilterAdapter, and taps go to CameraFilterSelectListener.
 */
public class CameraFilterFragment extends Fragment {

    private String[] filterNames;

    /**
     * Twenty-eight drawables handed to FilterAdapter together with filterNames; when adding or
     * moving a filter, edit this array and camera_filter_name together.
     */
    Integer thumbnailIds[] = {
            R.drawable.th_filter_orignal, R.drawable.th_filter_kanika,
            R.drawable.th_filter_indigo, R.drawable.th_filter_som,
            R.drawable.th_filter_violue,
            R.drawable.th_filter_donne, R.drawable.th_filter_findlay,
            R.drawable.th_filter_aiden, R.drawable.th_filter_goldenera,
            R.drawable.th_filter_aurora, R.drawable.th_filter_siena,
            R.drawable.th_filter_alasken, R.drawable.th_filter_azura,
            R.drawable.th_filter_fion, R.drawable.th_filter_garnet,
            R.drawable.th_filter_irvine, R.drawable.th_filter_orton,
            R.drawable.th_filter_kerria, R.drawable.th_filter_toon,
            R.drawable.th_filter_emboss, R.drawable.th_filter_greyscla,
            R.drawable.th_filter_sepia, R.drawable.th_filter_smooth,
            R.drawable.th_filter_monotone, R.drawable.th_filter_sobleedge,
            R.drawable.th_filter_dilation, R.drawable.th_filter_cyan,
            R.drawable.th_filter_sketch};

    int[] textBackgrounds;
    RelativeLayout container;

    FragmentManager fragmentManager;
    FragmentTransaction transaction;

    GPUImageLookupFilter lookupFilter;
    GPUImageToonFilter toonFilter;
    GPUImageEmbossFilter embossFilter;
    GPUImageSepiaFilter sepiaFilter;
    GPUImageSobelEdgeDetection sobelEdgeFilter;
    GPUImageMonochromeFilter monochromeFilter;
    GPUImageGrayscaleFilter grayscaleFilter;
    GPUImageSmoothToonFilter smoothToonFilter;
    GPUImageDilationFilter dilationFilter;
    GPUImageSketchFilter sketchFilter;


    GPUImageFilter filterSlotE;
    GPUImageFilter filterSlotF;
    GPUImageFilter filterSlotG;
    GPUImageFilter filterSlotH;
    GPUImageFilter filterSlotI;
    GPUImageFilter filterSlotJ;
    GPUImageFilter filterSlotK;
    GPUImageFilter filterSlotL;
    GPUImageFilter filterSlotM;
    GPUImageFilter filterSlotN;
    GPUImageFilter filterSlotO;
    GPUImageFilter filterSlotP;
    GPUImageFilter filterSlotQ;
    GPUImageFilter filterSlotR;
    GPUImageFilter filterSlotS;
    GPUImageFilter filterSlotT;
    GPUImageFilter filterSlotU;

    FilterAdapter filterAdapter;
    TwoWayView filterList;
    SydetorCameraActivity activity;
    /**
     * Static, so the value survives across instances; onDestroyView restores its initial value.
     */
    public static int selectedFilter = -999;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container = (RelativeLayout) v.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The cast fails unless the hosting activity is a SydetorCameraActivity.
        activity = ((SydetorCameraActivity) getActivity());
        filterList = (TwoWayView) v.findViewById(R.id.horizontal_list_items);
        // Tells the RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring itself for them.
        filterList.setHasFixedSize(true);
        ListLayoutManager filterLayoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);

        filterList.setLayoutManager(filterLayoutManager);
        // The display names that FilterAdapter shows alongside thumbnailIds.
        filterNames = getResources().getStringArray(R.array.camera_filter_name);
        textBackgrounds = getResources().getIntArray(R.array.textView_Bg);
        filterAdapter = new FilterAdapter(thumbnailIds, filterNames, getContext());
        filterList.setAdapter(filterAdapter);
        // RecyclerTapListener turns the list's touch events into taps, each of which is handed to
        // a CameraFilterSelectListener holding this fragment.
        filterList.addOnItemTouchListener(new RecyclerTapListener(getContext(), new CameraFilterSelectListener(this)));
        return v;
    }

    /**
     * Walks the view tree depth-first. It detaches background drawable callbacks so drawables no
     * longer point at their views, and clears ImageView bitmaps. For view groups that are not
     * AdapterViews, it removes the children after visiting them.
     */
    private void recycleViews(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recycleViews(((ViewGroup) v).getChildAt(i));
            }

            if (!(v instanceof AdapterView)) {//AdapterViews reuse their children
                ((ViewGroup) v).removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectedFilter = -999;
        // The adapter is detached from the list before its context is released, so the list no
        // longer binds rows through it.
        filterList.setAdapter(null);
        filterAdapter.releaseContext();
        container.removeAllViews();
        recycleViews(container);
        // Only a request to the VM, which may ignore it.
        Runtime.getRuntime().gc();
        // Drops this fragment's reference to the adapter once its context has been released.
        filterAdapter = null;

    }

}
