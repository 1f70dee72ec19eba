/*
 * Shows a horizontal strip of comic sticker thumbnails inside SydetorFeaturesActivity and sends
 * taps to ComicStickerClickListener, which reads this fragment's package-private fields directly.
 * onCreateView builds the list, the adapter and a single fragment transaction that the listener
 * commits to go back. thumbnailIds and stickerIds run in parallel, offset by one slot for the back
 * icon. refreshVisibleItems redraws on-screen cells, and onDestroy clears the shared sticker
 * selection, detaches and releases the adapter and strips the views.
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

public class ComicStickerFragment extends Fragment {
    TwoWayView listView;
    StickerSubcategoryAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RelativeLayout container;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    SydetorFeaturesActivity activity;

    /**
     * There are 21 full-size sticker drawables. Entry k belongs to thumbnail k + 1 and is what the
     * click listener passes to showStickerPanel.
     */
    Integer[] stickerIds = {
            R.drawable.sticker_comic_1, R.drawable.sticker_comic_2, R.drawable.sticker_comic_3,
            R.drawable.sticker_comic_4, R.drawable.sticker_comic_5, R.drawable.sticker_comic_6,
            R.drawable.sticker_comic_7, R.drawable.sticker_comic_8, R.drawable.sticker_comic_9,
            R.drawable.sticker_comic_10, R.drawable.sticker_comic_11, R.drawable.sticker_comic_12,
            R.drawable.sticker_comic_13, R.drawable.sticker_comic_14, R.drawable.sticker_comic_15,
            R.drawable.sticker_comic_16, R.drawable.sticker_comic_17, R.drawable.sticker_comic_18,
            R.drawable.sticker_comic_19, R.drawable.sticker_comic_20, R.drawable.sticker_comic_21,};

    /**
     * There are 22 entries: the back icon at index 0, then one thumbnail per sticker. The length
     * must stay stickerIds.length + 1, or a tap on the last thumbnail indexes past stickerIds.
     */
    Integer[] thumbnailIds = {
            R.drawable.back_icn,
            R.drawable.sticker_comic_th_1, R.drawable.sticker_comic_th_2, R.drawable.sticker_comic_th_3,
            R.drawable.sticker_comic_th_4, R.drawable.sticker_comic_th_5, R.drawable.sticker_comic_th_6,
            R.drawable.sticker_comic_th_7, R.drawable.sticker_comic_th_8, R.drawable.sticker_comic_th_9,
            R.drawable.sticker_comic_th_10, R.drawable.sticker_comic_th_11, R.drawable.sticker_comic_th_12,
            R.drawable.sticker_comic_th_13, R.drawable.sticker_comic_th_14, R.drawable.sticker_comic_th_15,
            R.drawable.sticker_comic_th_16, R.drawable.sticker_comic_th_17, R.drawable.sticker_comic_th_18,
            R.drawable.sticker_comic_th_19, R.drawable.sticker_comic_th_20, R.drawable.sticker_comic_th_21,
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layoutView = inflater.inflate(R.layout.horizontal_list_view, container, false);

        this.container = (RelativeLayout) layoutView.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        // One transaction is begun here and kept for the click listener, which adds the animations
        // and the replace and then commits it.
        transaction = fragmentManager.beginTransaction();
        // The cast requires this fragment to be hosted by SydetorFeaturesActivity; any other host
        // throws ClassCastException.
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
        listView.addOnItemTouchListener(new RecyclerTapListener(this.getContext(),new ComicStickerClickListener(this)));
        return layoutView;
    }

    /**
     * Walks the view tree depth first. It detaches background drawable callbacks, drops ImageView
     * bitmaps, and empties every ViewGroup except an AdapterView, whose removeAllViews throws
     * UnsupportedOperationException. Children are visited before their parent is emptied, using a
     * child count read beforehand.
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
        // This is a static field on the activity, written here by each sticker fragment, so a
        // selection does not outlive this fragment.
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
