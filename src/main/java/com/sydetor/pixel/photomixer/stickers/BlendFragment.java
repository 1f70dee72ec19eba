/*
 * Shows a horizontal list of blend modes for the image whose URI arrives in the "imageuri"
 * argument, and previews each mode as a two-input GPU filter blended with that image. onCreateView
 * builds the list, opens the image stream and sets the host activity's buttons. It then schedules
 * BlendStartTask 300 ms later to apply the default blend, and routes taps to BlendItemListener.
 * Both helpers read and replace this fragment's package-level fields (imageStream, blendFilter,
 * blendAdapter, activity) and call createBlendFilter to turn a filter class and a stream into a
 * filter. onDestroyView cancels the pending start task, detaches the adapter and resets the static
 * currentBlend.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.sydetor.pixel.photomixer.adapters.BlendAdapter;
import com.sydetor.pixel.photomixer.adapters.BlendViewHolder;

import java.io.FileNotFoundException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class BlendFragment extends Fragment {

    /**
     * Labels loaded from blend_name_list; the list is built from this array, so its order must
     * stay in step with the position switch in BlendItemListener.
     */
    private String[] blendNames;

    /**
     * The current preview filter, shared with BlendStartTask and BlendItemListener, which replace
     * it, and destroyed by the back item.
     */
    GPUImageFilter blendFilter;

    RelativeLayout container;
    /**
     * Stream over the source image. Decoding consumes it, so BlendItemListener reopens it before
     * each new filter; it stays null if the first open fails.
     */
    InputStream imageStream;

    SydetorFeaturesActivity activity;
    /**
     * Static, so the value outlives any single instance; BlendStartTask sets it to 1 and
     * onDestroyView restores the initial value.
     */
    public static int currentBlend = -999;
    BlendAdapter blendAdapter;
    TwoWayView blendList;
    RecyclerView.LayoutManager layoutManager;

    Handler handler;
    Runnable initTask;

    Uri imageUri;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container = (RelativeLayout) v.findViewById(R.id.horizontal_container);
        // Requires arguments that hold an "imageuri" string; a fragment created without arguments
        // throws here.
        imageUri = Uri.parse(getArguments().getString("imageuri"));

        initTask = new BlendStartTask(this);

        // The cast ties this fragment to SydetorFeaturesActivity, whose buttons and applyGpuFilter
        // it drives.
        activity = ((SydetorFeaturesActivity) getActivity());
        blendList = (TwoWayView) v.findViewById(R.id.horizontal_list_items);
        blendList.setHasFixedSize(true);

        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);

        blendList.setLayoutManager(layoutManager);

        blendNames = getResources().getStringArray(R.array.blend_name_list);

        blendAdapter = new BlendAdapter(blendNames, getContext());
        blendList.setAdapter(blendAdapter);

        try {
            // A missing file is only logged, leaving imageStream null for the default filter.
            imageStream = getContext().getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        activity.applyRipple.setVisibility(View.VISIBLE);
        activity.compareButton.setVisibility(View.VISIBLE);
        activity.resetRipple.setVisibility(View.INVISIBLE);
        activity.saveRipple.setVisibility(View.INVISIBLE);
        System.gc();

        // Select the default blend once the list has laid out its children
        try {
            handler = new Handler();
            // The runnable is kept in initTask so onDestroyView can cancel it if the view is torn
            // down before the delay ends.
            handler.postDelayed(initTask, 300);
        } catch (Exception e) {

        }

        blendList.addOnItemTouchListener(new RecyclerTapListener(getContext(), new BlendItemListener(this)));

        return v;
    }

    /**
     * Forces a redraw of every row from the first to the last visible position inclusive; for
     * example, positions 2 to 5 touch four rows. Any exception, such as a position with no bound
     * holder, silently ends the loop.
     */
    public void invalidateVisibleItems() {
        try {
            int startindex = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int endindex = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = startindex; i <= endindex; i++) {
                RecyclerView.ViewHolder holder = blendList.findViewHolderForAdapterPosition(i);
                BlendViewHolder blendViewHolder = (BlendViewHolder) holder;
                blendViewHolder.layout.invalidate();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Instantiates filterClass through its no-argument constructor and sets the bitmap decoded
     * from stream as the second input. Any failure is logged and returns null, so callers can
     * receive null.
     */
    final GPUImageFilter createBlendFilter(final Context context, final Class<? extends GPUImageTwoInputFilter> filterClass, final InputStream stream) {
        GPUImageFilter filter = null;
        try {
            filter = filterClass.newInstance();
            final Bitmap bitmap = BitmapFactory.decodeStream(stream);
            ((GPUImageTwoInputFilter) filter).setBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            filter = null;
        }
        return filter;
    }

    /**
     * Walks the view tree depth-first. It detaches background drawable callbacks and clears
     * ImageView bitmaps. For view groups that are not AdapterViews, it removes the children after
     * visiting them.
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
        // Restores the initializer value so the next instance starts from the same state as a
        // freshly loaded class.
        currentBlend = -999;
        if (handler!=null) {
            // Keeps BlendStartTask from running against a list that is being torn down.
            handler.removeCallbacks(initTask);
        }
        // The adapter is detached before its context is released, so the list stops using it
        // first.
        blendList.setAdapter(null);
        container.removeAllViews();
        recycleViews(container);
        Runtime.getRuntime().gc();
        blendAdapter.releaseContext();
        blendAdapter = null;

    }

}
