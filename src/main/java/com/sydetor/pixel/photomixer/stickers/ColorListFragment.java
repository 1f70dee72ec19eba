/*
 * Builds the horizontal color strip. onCreateView inflates the list layout, fills it with 25
 * thumbnails through a ColorFogAdapter, and routes taps to a ColorItemClickListener that reads
 * this fragment's activity, adapter and stackSize. onDestroyView unbinds the adapter, clears
 * drawables and bitmaps from the view tree, and releases the adapter. invalidateVisibleItems
 * redraws the on-screen items without rebinding them.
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
import com.sydetor.pixel.photomixer.adapters.ColorFogAdapter;
import com.sydetor.pixel.photomixer.adapters.ColorFogViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class ColorListFragment extends Fragment
{
	/**
	 * Static, so one value is shared by every instance; onDestroyView sets it back to -999.
	 */
	public static int NO_POSITION = -999;
	SydetorFeaturesActivity activity;
	TwoWayView listView;
	RelativeLayout containerLayout;
	ColorFogAdapter adapter;
	RecyclerView.LayoutManager layoutManager;
	int stackSize;
	/**
	 * Position 0 is the back icon and positions 1 to 24 are the color thumbnails, matching the
	 * cases in ColorItemClickListener; reordering this array changes which tint each thumbnail
	 * opens.
	 */
	int[] colorThumbs = {
		R.drawable.back_icn,R.drawable.color_thumb_1,R.drawable.color_thumb_2, 
		R.drawable.color_thumb_3,R.drawable.color_thumb_4,R.drawable.color_thumb_5, 
		R.drawable.color_thumb_6,R.drawable.color_thumb_7,R.drawable.color_thumb_8, 
		R.drawable.color_thumb_9,R.drawable.color_thumb_10,R.drawable.color_thumb_11, 
		R.drawable.color_thumb_12,R.drawable.color_thumb_13,R.drawable.color_thumb_14, 
		R.drawable.color_thumb_15,R.drawable.color_thumb_16,R.drawable.color_thumb_17, 
		R.drawable.color_thumb_18,R.drawable.color_thumb_19,R.drawable.color_thumb_20, 
		R.drawable.color_thumb_21,R.drawable.color_thumb_22,R.drawable.color_thumb_23, 
		R.drawable.color_thumb_24
	};
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View currentView = inflater.inflate(R.layout.horizontal_list_view, container, false);
		containerLayout = (RelativeLayout) currentView.findViewById( R.id.horizontal_container );
		// The host must be a SydetorFeaturesActivity or this cast throws; the click listener
		// reaches the activity's views through this field.
		activity = (SydetorFeaturesActivity) getActivity();
		listView = (TwoWayView) currentView.findViewById( R.id.horizontal_list_items );
		listView.setHasFixedSize( true );
		layoutManager = new ListLayoutManager( getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL );
		listView.setLayoutManager( layoutManager );
		adapter = new ColorFogAdapter( colorThumbs,getContext() );
		listView.setAdapter( adapter );
		listView.addOnItemTouchListener( new RecyclerTapListener( getContext(),new ColorItemClickListener( ColorListFragment.this )));
		return currentView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		NO_POSITION = -999;
		
		// Order: unbind the list, clear the view tree, request a collection, then release the
		// adapter's context and drop it. A new adapter is built in the next onCreateView.
		listView.setAdapter( null );
		containerLayout.removeAllViews();
		recycleViews( containerLayout );
		Runtime.getRuntime().gc();
		adapter.releaseContext();
		adapter = null;
	}
	
	// Detaches drawable callbacks and bitmaps throughout the view tree so they can be collected
	private void recycleViews( View v )
	{
		if( v.getBackground() != null )
			v.getBackground().setCallback(null);
		
		// An ImageView is treated as a leaf; any other ViewGroup is walked child by child before
		// it is emptied.
		if( v instanceof ImageView )
			((ImageView) v ).setImageBitmap( null );
		else if( v instanceof ViewGroup )
		{
			ViewGroup container = (ViewGroup) v;
			for( int childPos = 0; childPos < container.getChildCount(); ++childPos )
				recycleViews( container.getChildAt( childPos ));
			// AdapterView does not support removeAllViews and throws if it is called, so such
			// views keep their children.
			if( !( v instanceof AdapterView ))
				container.removeAllViews();
		}
	}
	
	/**
	 * Invalidates the hover view and color image of each holder from the first to the last visible
	 * position inclusive; for example, positions 3 to 7 give five holders. Any exception, such as
	 * a missing holder, ends the loop silently and skips the rest.
	 */
	public void invalidateVisibleItems()
	{
		try
		{
			int lastVisiblePos = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
			for( int adapterPos = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition(); adapterPos<=lastVisiblePos; ++adapterPos )
			{
				ColorFogViewHolder holder = (ColorFogViewHolder) listView.findViewHolderForAdapterPosition( adapterPos );
				holder.hoverView.invalidate();
				holder.colorImage.invalidate();
			}
		}
		catch( Exception e )
		{
			
		}
	}
}
