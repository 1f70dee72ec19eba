/*
 * Builds the horizontal crop strip the same way as ColorListFragment, with six icons in a
 * CropAdapter and taps routed to a ToolSelectionListener that is given this fragment.
 * onDestroyView unbinds the list, clears drawables and bitmaps in the view tree, then detaches and
 * drops the adapter. invalidateVisibleItems redraws the crop image of each visible item.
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
import com.sydetor.pixel.photomixer.adapters.CropAdapter;
import com.sydetor.pixel.photomixer.adapters.CropViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class CropListFragment extends Fragment
{
	SydetorFeaturesActivity activity;
	TwoWayView listView;
	RelativeLayout containerLayout;
	CropAdapter adapter;
	RecyclerView.LayoutManager layoutManager;
	/**
	 * Position 0 is the back icon and positions 1 to 5 are the crop selectors, in this order.
	 */
	Integer[] cropIcons = {
		R.drawable.back_icn,R.drawable.tools_crop_free_selector, R.drawable.tools_crop_1_1_selector, R.drawable.tools_crop_4_3_selector, R.drawable.tools_crop_9_16_selector, R.drawable.tools_crop_16_9_selector
	};
	View cropPlaceholder;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View currentView = inflater.inflate( R.layout.horizontal_list_view, container, false );
		containerLayout = (RelativeLayout) currentView.findViewById( R.id.horizontal_container );
		// The cast requires a SydetorFeaturesActivity host.
		activity = (SydetorFeaturesActivity) getActivity();
		listView = (TwoWayView) currentView.findViewById( R.id.horizontal_list_items );
		listView.setHasFixedSize( true );
		layoutManager = new ListLayoutManager( getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL );
		listView.setLayoutManager( layoutManager );
		adapter = new CropAdapter( cropIcons, getContext() );
		listView.setAdapter( adapter );
		listView.addOnItemTouchListener( new RecyclerTapListener( getContext(),new ToolSelectionListener( CropListFragment.this )));
		return currentView;
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Unbind first, then clear the view tree and detach the adapter; a new adapter is created
		// on the next onCreateView.
		listView.setAdapter( null );
		containerLayout.removeAllViews();
		recycleViews( containerLayout );
		Runtime.getRuntime().gc();
		adapter.detach();
		adapter = null;
	}
	
	// Detaches drawable callbacks and bitmaps throughout the view tree so they can be collected
	private void recycleViews( View v )
	{
		if( v.getBackground() != null )
			v.getBackground().setCallback(null);
		
		// ImageViews lose their bitmap and end the walk. Other ViewGroups are walked, then emptied
		// unless they are an AdapterView, which throws on removeAllViews.
		if( v instanceof ImageView )
			((ImageView) v ).setImageBitmap( null );
		else if( v instanceof ViewGroup )
		{
			ViewGroup container = (ViewGroup) v;
			for( int childPos = 0; childPos < container.getChildCount(); ++childPos )
				recycleViews( container.getChildAt( childPos ));
			if( !( v instanceof AdapterView ))
				container.removeAllViews();
		}
	}

	public void invalidateVisibleItems()
	{
		try
		{
			// Casting to TwoWayLayoutManager relies on the ListLayoutManager set in onCreateView.
			int lastVisiblePos = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
			for( int adapterPos = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition(); adapterPos <= lastVisiblePos; ++adapterPos )
			{
				// A visible position without a holder yields null, and the resulting exception is
				// swallowed below, so later positions are not invalidated.
				CropViewHolder holder = (CropViewHolder) listView.findViewHolderForAdapterPosition( adapterPos );
				holder.cropImage.invalidate();
			}
		}
		catch( Exception e )
		{
			
		}
	}
}
