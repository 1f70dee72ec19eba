/*
 * Shows a horizontal strip of dail sticker thumbnails inside SydetorFeaturesActivity and sends
 * taps to DailStickerClickListener, which reads this fragment's package-private fields directly.
 * onCreateView builds the list, the adapter and one fragment transaction that the listener commits
 * to go back. thumbnailIds and stickerIds run in parallel, offset by one slot for the back icon.
 * onDestroy clears the shared sticker selection, detaches and releases the adapter and strips the
 * views.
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
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.JavaClass.RecyclerTapListener;
import com.sydetor.pixel.photomixer.adapters.StickerSubcategoryAdapter;
import com.sydetor.pixel.photomixer.adapters.StickerViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class DailStickerFragment extends Fragment {
    TwoWayView listView;
    StickerSubcategoryAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RelativeLayout container;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    SydetorFeaturesActivity activity;

    /**
     * There are 14 full-size sticker drawables. Entry k belongs to thumbnail k + 1 and is what the
     * click listener passes to showStickerPanel.
     */
    Integer[] stickerIds = {
            R.drawable.sticker_dail_1, R.drawable.sticker_dail_2, R.drawable.sticker_dail_3,
            R.drawable.sticker_dail_4, R.drawable.sticker_dail_5, R.drawable.sticker_dail_6,
            R.drawable.sticker_dail_7, R.drawable.sticker_dail_8, R.drawable.sticker_dail_9,
            R.drawable.sticker_dail_10, R.drawable.sticker_dail_11, R.drawable.sticker_dail_12,
            R.drawable.sticker_dail_13, R.drawable.sticker_dail_14


    };
    /**
     * There are 15 entries: the back icon, then one thumbnail per sticker. The length must stay
     * stickerIds.length + 1, or a tap on the last thumbnail indexes past stickerIds.
     */
    Integer[] thumbnailIds = {
            R.drawable.back_icn,
            R.drawable.sticker_dail_th_1, R.drawable.sticker_dail_th_2, R.drawable.sticker_dail_th_3,
            R.drawable.sticker_dail_th_4, R.drawable.sticker_dail_th_5, R.drawable.sticker_dail_th_6,
            R.drawable.sticker_dail_th_7, R.drawable.sticker_dail_th_8, R.drawable.sticker_dail_th_9,
            R.drawable.sticker_dail_th_10, R.drawable.sticker_dail_th_11, R.drawable.sticker_dail_th_12,
            R.drawable.sticker_dail_th_13, R.drawable.sticker_dail_th_14
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View layoutView = inflater.inflate(R.layout.horizontal_list_view, container, false);

        this.container = (RelativeLayout) layoutView.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        // One transaction is begun here and kept for the click listener, which adds the animations
        // and the replace and then commits it.
        transaction = fragmentManager.beginTransaction();
        // The host must be SydetorFeaturesActivity or this cast throws.
        activity = ((SydetorFeaturesActivity)getActivity());

        listView = (TwoWayView)layoutView.findViewById(R.id.horizontal_list_items);
        // Lets the RecyclerView skip measuring itself again when the adapter contents change.
        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        // The adapter gets the thumbnails, including the back icon, so adapter positions equal
        // thumbnailIds indices.
        adapter = new StickerSubcategoryAdapter(thumbnailIds,getActivity());
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerTapListener(this.getContext(),new DailStickerClickListener(this)));
        return layoutView;
    }

    /**
     * Walks the view tree depth first. It detaches background drawable callbacks, drops ImageView
     * bitmaps, and empties each ViewGroup after its children, except an AdapterView, whose
     * removeAllViews throws UnsupportedOperationException.
     */
    private void recycleViews(View root) {
        if (root.getBackground() != null)
            root.getBackground().setCallback(null);
        if (root instanceof ImageView) {
            ((ImageView) root).setImageBitmap(null);
        } else if (root instanceof ViewGroup) {
            int childCount = ((ViewGroup) root).getChildCount();
            for (int i = 0; i < childCount; i++) {
                recycleViews(((ViewGroup) root).getChildAt(i));
            }
            if (!(root instanceof AdapterView)) {
                ((ViewGroup) root).removeAllViews();
            }
        }
    }
    /**
     * Redraws both images of every visible cell without rebinding, over the layout manager's
     * first-to-last visible range. Any exception, such as a null holder for a position not laid
     * out yet, is logged and ends the pass early.
     */
    public void refreshVisibleItems()
    {
        try{
            int firstVisibleIndex = ((TwoWayLayoutManager)layoutManager).getFirstVisiblePosition();
            int lastVisibleIndex = ((TwoWayLayoutManager)layoutManager).getLastVisiblePosition();
            for(int i=firstVisibleIndex; i<=lastVisibleIndex; i++)
            {
                StickerViewHolder holder = (StickerViewHolder)listView.findViewHolderForAdapterPosition(i);
                holder.firstImage.invalidate();
                holder.secondImage.invalidate();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is a static field on the activity, written by each sticker fragment, so a selection
        // does not outlive this fragment.
        SydetorFeaturesActivity.selectedStickerPosition = -999;
        // Detaches the adapter from the list before releaseContext is called on it and the field
        // is cleared.
        listView.setAdapter(null);
        container.removeAllViews();
        recycleViews(container);
        Runtime.getRuntime().gc();
        adapter.releaseContext();
        // From here the adapter field is null, so the click listener must not run against this
        // fragment again.
        adapter = null;
    }
}
