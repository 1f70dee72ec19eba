/*
 * Builds a horizontal TwoWayView of effect thumbnails and sends item taps through
 * RecyclerTapListener to EffectItemClickListener. The adapter is a SplitModeAdapter over
 * effectThumbnails. Other code can call refreshVisibleItems to redraw the frames of the items on
 * screen after the selection changes. When the view is torn down, the fragment resets the static
 * selectedPosition, detaches and releases the adapter, and strips drawables and children from the
 * view tree, so a new view must be built before the list is used again.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.os.Bundle;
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
import com.sydetor.pixel.photomixer.adapters.SplitModeViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Holds the list shown by the effect picker. Its positions are the positions
 * EffectItemClickListener switches on, so the thumbnail order must stay in step with those cases.
 */
public class SplitEffectListFragment extends Fragment {
	/**
	 * The horizontal list created in onCreateView; onDestroyView detaches its adapter.
	 */
	TwoWayView listView;
	/**
	 * Index 0 is the back item. Indexes 1 to 36 line up one for one with cases 1 to 36 in
	 * EffectItemClickListener, so inserting or reordering a drawable here shifts which effect
	 * every later tap applies.
	 */
	int[] effectThumbnails = {R.drawable.back_icn,R.drawable.split_th_threshold, R.drawable.split_th_block,
			R.drawable.split_th_invert, R.drawable.split_th_mosaic,R.drawable.split_th_wavy,
			R.drawable.split_th_emboss,R.drawable.split_th_histo,
			R.drawable.split_th_oil,R.drawable.split_th_ancient,R.drawable.split_th_ardour,
			R.drawable.split_th_black_tea, R.drawable.split_th_candy,
			R.drawable.split_th_carlie,R.drawable.split_th_celia,
			R.drawable.split_th_cheerful,R.drawable.split_th_chic, R.drawable.split_th_dark_moon,
			R.drawable.split_th_dark_porsche, R.drawable.split_th_divine,R.drawable.split_th_drive,
			R.drawable.split_th_dusky,R.drawable.split_th_forest, R.drawable.split_th_hot,
			R.drawable.split_th_luana, R.drawable.split_th_maccie,R.drawable.split_th_sloe,
			R.drawable.split_th_starlit,R.drawable.split_th_sweet_cake, R.drawable.split_th_unversed,
			R.drawable.split_th_violue, R.drawable.split_th_yummy_blue,R.drawable.split_th_zane,
			R.drawable.split_th_zing,R.drawable.split_th_darken,
			R.drawable.split_th_multiply,R.drawable.split_th_overlay};
	/**
	 * Typed as the general manager but created as a ListLayoutManager, which refreshVisibleItems
	 * casts to TwoWayLayoutManager to read the visible range.
	 */
	RecyclerView.LayoutManager layoutManager;
	com.sydetor.pixel.photomixer.adapters.SplitModeAdapter adapter;
	/**
	 * Root RelativeLayout of the inflated layout; onDestroyView empties it and recycles it.
	 */
	RelativeLayout container;
	/**
	 * -999 marks no selection. It is static, so it outlives any single instance, and onDestroyView
	 * puts it back to -999.
	 */
	public static int selectedPosition=-999;
	/**
	 * Cast from getActivity in onCreateView, so the host must be a SydetorFeaturesActivity or that
	 * cast throws.
	 */
	SydetorFeaturesActivity activity;
	/**
	 * These values are passed to applyEffect as the third argument for the GLOW cases 34, 35 and
	 * 36.
	 */
	public int glowSmall = 3;
	public int glowMedium = 4;
	public int glowLarge = 8;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without attaching it, because the fragment manager attaches the
		// returned view itself.
		View view = inflater.inflate( R.layout.horizontal_list_view, container,false );
		// Both views are looked up in the inflated layout rather than in the activity, so their
		// ids only need to be unique within horizontal_list_view.
		this.container = (RelativeLayout)view.findViewById( R.id.horizontal_container );
		activity = (SydetorFeaturesActivity)getActivity();
		listView = (TwoWayView)view.findViewById( R.id.horizontal_list_items );
		// setHasFixedSize tells the list that its own size does not depend on adapter content, so
		// item changes do not force a full relayout.
		listView.setHasFixedSize(true);
		layoutManager =  new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
		listView.setLayoutManager( layoutManager );
		adapter = new com.sydetor.pixel.photomixer.adapters.SplitModeAdapter( effectThumbnails, getContext() );
		listView.setAdapter( adapter );
		// Taps arrive through RecyclerTapListener as adapter positions, and
		// EffectItemClickListener maps those positions to effects.
		listView.addOnItemTouchListener(new RecyclerTapListener(getContext(),new EffectItemClickListener(this)));
		return view;
	}

	// Detaches drawables and bitmaps from the whole view tree
	private void recycleViewTree(View rootView) {
		// Clearing the callback unlinks the background drawable from this view.
		if (rootView.getBackground() != null) {
			rootView.getBackground().setCallback(null);
		}
		// An ImageView is not a ViewGroup, so it only has its bitmap cleared and nothing under it
		// is visited.
		if (rootView instanceof ImageView) {
			((ImageView)rootView).setImageBitmap(null);
		}
		else if (rootView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup)rootView;
			int childsCount = viewGroup.getChildCount();
			// Recurses depth first, so every descendant is cleared before this group's own
			// children are removed.
			for (int childIndex = 0; childIndex < childsCount; ++childIndex) {
				recycleViewTree(viewGroup.getChildAt(childIndex));
			}
			// AdapterView does not support removeAllViews and throws if it is called, so its
			// children are only cleared, never removed.
			if (!(rootView instanceof AdapterView)) {
				viewGroup.removeAllViews();
			}
		}
	}

	/**
	 * Redraws the frames of the items currently on screen, for example after the selected item
	 * changes.
	 */
	public void refreshVisibleItems(){
		// Any exception ends the loop quietly. That includes a null holder for a position that is
		// not bound. Items after the failing one are then skipped.
		try {
			// The casts rely on the manager set in onCreateView. For example, with items 3 to 7 on
			// screen the loop invalidates five frames.
			int firstVisible = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
			int lastVisible = (((TwoWayLayoutManager) layoutManager).getLastVisiblePosition());
			SplitModeViewHolder holder;
			for (int i = firstVisible; i <= lastVisible; i++) {
				holder = (SplitModeViewHolder) listView.findViewHolderForAdapterPosition(i);
				// invalidate only schedules a redraw of the frame; the item is not bound again.
				holder.frame.invalidate();
			}
		}catch (Exception e){}
	}
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Reset first so the next view starts with no selection, since selectedPosition is shared
		// by all instances.
		selectedPosition = -999;
		// The adapter is detached first, so the list stops binding rows while the tree below is
		// torn down.
		listView.setAdapter( null );
		container.removeAllViews();
		recycleViewTree(container);
		// Runtime.gc is only a request, and the runtime may not run a collection.
		Runtime.getRuntime().gc();
		// release runs after the view tree is cleared. The field is then nulled, so nothing may
		// use adapter after this point.
		adapter.release();
		adapter = null;
	}

}
