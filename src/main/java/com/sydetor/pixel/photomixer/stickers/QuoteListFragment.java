/*
 * Shows the sticker category names in a horizontal list and routes taps to QuoteItemClickListener,
 * which reads and writes this fragment's package-private fields. onCreateView must run first,
 * because it sets the activity, transaction, layout manager and adapter that the listener and
 * refreshVisibleItems use. onDestroyView detaches the list and its views and releases the adapter.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.os.Bundle;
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
import com.sydetor.pixel.photomixer.adapters.StickerCategoryAdapter;
import com.sydetor.pixel.photomixer.adapters.StickerCategoryViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * The sticker category list. Position 0 goes back, and positions 1 to 13 open one category
 * fragment each through QuoteItemClickListener.
 */
public class QuoteListFragment extends Fragment {
	TwoWayView listView;
	/**
	 * The field is declared as the RecyclerView type but holds a ListLayoutManager;
	 * refreshVisibleItems casts it back to TwoWayLayoutManager.
	 */
	RecyclerView.LayoutManager layoutManager;
	StickerCategoryAdapter adapter;
	private String[] quoteNames;
	RelativeLayout container;
	/**
	 * Begun in onCreateView, and used by QuoteItemClickListener for its replace and commit.
	 */
	FragmentTransaction transaction;
	FragmentManager fragmentManager;
	/**
	 * Set by a cast in onCreateView, so the host must be a SydetorFeaturesActivity or a
	 * ClassCastException is thrown.
	 */
	SydetorFeaturesActivity activity;
	/**
	 * These fields hold the last category fragment opened for each kind; list position n opens
	 * featureFragmentn.
	 */
	public LoveStickerFragment featureFragment1;
	public TwinStickerFragment featureFragment2;
	public DoodStickerFragment featureFragment3;
	public DecoStickerFragment featureFragment4;
	public ComicStickerFragment featureFragment5;
	public PartStickerFragment featureFragment6;
	public DailStickerFragment featureFragment7;
	public SeasStickerFragment featureFragment8;
	public FoodStickerFragment featureFragment9;
	public FamilyStickerFragment featureFragment10;
	public TravelStickerFragment featureFragment11;
	public SportsStickerFragment featureFragment12;
	public EmojiStickerFragment featureFragment13;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate( R.layout.horizontal_list_view, container,false );
		this.container = (RelativeLayout)view.findViewById(R.id.horizontal_container);

		fragmentManager = this.getFragmentManager();
		transaction = fragmentManager.beginTransaction();
		activity = (SydetorFeaturesActivity)getActivity();

		listView = (TwoWayView)view.findViewById( R.id.horizontal_list_items );
		listView.setHasFixedSize(true);
		layoutManager =  new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
		listView.setLayoutManager( layoutManager );
		// The names are shown in array order, and that order must match the listener's cases 0 to
		// 13.
		quoteNames = getResources().getStringArray(R.array.quotes_name);
		adapter = new StickerCategoryAdapter( quoteNames, getContext() );
		listView.setAdapter( adapter );
		// The listener holds this fragment, not the view, so it reads whatever fields the latest
		// onCreateView set.
		listView.addOnItemTouchListener(new RecyclerTapListener(getContext(),new QuoteItemClickListener(this)));
		return view;
	}

	/**
	 * Redraws only the name views of rows on screen. If the first visible row is 2 and the last is
	 * 5, rows 2 to 5 are invalidated.
	 */
	public void refreshVisibleItems(){
		try {
			int firstVisible = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
			int lastVisible = (((TwoWayLayoutManager) layoutManager).getLastVisiblePosition());
			StickerCategoryViewHolder holder;
			for (int i = firstVisible; i <= lastVisible; i++) {
                holder = (StickerCategoryViewHolder) listView.findViewHolderForAdapterPosition(i);
                // A row with no bound holder makes findViewHolderForAdapterPosition return null
                // and this call throw. The empty catch swallows that exception and any other,
                // ending the loop at that row.
                holder.nameView.invalidate();
			}
		}catch (Exception e){}
	}

	// Detaches drawables and bitmaps from the whole view tree
	private void recycleViewTree(View rootView) {
		// Clearing the callback stops the background drawable from referring back to this view.
		if (rootView.getBackground() != null) {
			rootView.getBackground().setCallback(null);
		}
		if (rootView instanceof ImageView) {
			((ImageView)rootView).setImageBitmap(null);
		}
		else if (rootView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup)rootView;
			int childsCount = viewGroup.getChildCount();
			for (int childIndex = 0; childIndex < childsCount; ++childIndex) {
				recycleViewTree(viewGroup.getChildAt(childIndex));
			}
			// AdapterView throws UnsupportedOperationException from removeAllViews, so its
			// children are only recycled and not removed.
			if (!(rootView instanceof AdapterView)) {
				viewGroup.removeAllViews();
			}
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The adapter is detached before the views are torn down, so the list stops binding rows
		// into views being cleared.
		listView.setAdapter(null);
		container.removeAllViews();
		recycleViewTree(container);
		// The adapter is released but the field is kept, unlike in SplitEffectListFragment.
		adapter.release();
		Runtime.getRuntime().gc();
	}

}
