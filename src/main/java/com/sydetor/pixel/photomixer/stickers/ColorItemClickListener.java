/*
 * Reacts to taps on the color strip built by ColorListFragment, reaching everything through that
 * fragment's host activity and adapter. Every tap first resets the shared controls and closes an
 * open seek popup. It then branches on the tapped position. Position 0 steps back: it swaps the
 * previous fragment from the activity's fragmentStack into the feature container, pops this
 * fragment off, and shows the working image again. Positions 1 to 24 highlight the tapped item and
 * open the tint popup with a constant three-component value for that item. Last, the adapter
 * records the index as selected, whatever the position.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v8.renderscript.Float3;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class ColorItemClickListener implements OnItemClickListener
{
	/**
	 * Owning fragment. Its activity and adapter fields must already be set by onCreateView before
	 * any tap arrives, and each back tap overwrites its stackSize.
	 */
	final ColorListFragment colorFragment;
	
	ColorItemClickListener( ColorListFragment frag )
	{
		colorFragment = frag;
	}
	
	@Override
	public void onItemClick( View view,int index )
	{
		// These defaults suit a color pick: apply, rotate and compare shown, reset and save
		// hidden. Case 0 hides apply, rotate and compare again, and shows reset and save only when
		// the feature view is tagged "effect".
		colorFragment.activity.applyRipple.setVisibility( View.VISIBLE );
		colorFragment.activity.resetRipple.setVisibility( View.INVISIBLE );
		colorFragment.activity.saveRipple.setVisibility( View.INVISIBLE );
		colorFragment.activity.rotateColorView.setVisibility( View.VISIBLE );
		colorFragment.activity.compareButton.setVisibility( View.VISIBLE );
		
		// The popup may never have been created, so it is null-checked before asking whether it is
		// showing.
		if( colorFragment.activity.seekOnePopup != null && colorFragment.activity.seekOnePopup.isShowing() )
			colorFragment.activity.seekOnePopup.dismiss();
		System.gc();
		switch (index) 
		{
			// Back item: return to the previous fragment on the feature stack
			case 0:
			{
				FragmentManager fm = colorFragment.getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				
				colorFragment.activity.applyRipple.setVisibility( View.INVISIBLE );
				colorFragment.activity.rotateColorView.setVisibility( View.INVISIBLE );
				colorFragment.activity.compareButton.setVisibility( View.INVISIBLE );
				// featureView must carry a tag here; a null tag makes toString throw before the
				// transaction is built.
				if( colorFragment.activity.featureView.getTag().toString().equals( "effect" ))
				{
					colorFragment.activity.resetRipple.setVisibility( View.VISIBLE );
					colorFragment.activity.saveRipple.setVisibility( View.VISIBLE );
				}
				colorFragment.stackSize = colorFragment.activity.fragmentStack.size();
				// A back tap already handled for this fragment leaves it off the top; ignore repeats.
				if( colorFragment.activity.fragmentStack.get( colorFragment.stackSize - 1 ) != colorFragment )
				{
					break;
				}
				
				// Needs at least two stack entries. With the stack [previous, this] the size is 2,
				// so index 0 is shown again and index 1 is removed. With only this fragment on the
				// stack, the lookup at index -1 throws.
				Fragment currentFragment = colorFragment.activity.fragmentStack.get( colorFragment.stackSize - 2 );
				ft.setCustomAnimations( R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right );
				ft.replace(R.id.fragmentFeatureContainer, currentFragment);
				
				ft.commit();
				
				// An int argument removes by position, so the top entry goes even if the same
				// fragment also sits lower in the list.
				colorFragment.activity.fragmentStack.remove( colorFragment.stackSize - 1 );

				// Shows workingImageUri in featureView again and hides overlayView before leaving
				// the strip.
				colorFragment.activity.featureView.setImageURI( colorFragment.activity.workingImageUri );
				colorFragment.activity.overlayView.setVisibility( View.INVISIBLE );
				break;
			}
			// Position n here matches color_thumb_n in ColorListFragment's array, because index 0
			// is the back icon. Each case highlights the view, then passes the same second
			// argument 1 and its own constant triple to showTintPopup.
			case 1:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.97f, 0.58f, 0.52f ));
				break;
			case 2:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.98f, 0.61f, 0.11f ));				
				break;
			case 3:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.95f, 0.81f, 0.12f ));
				break;
			case 4:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.94f, 0.93f, 0.49f ));
				break;
			case 5:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.74f, 0.88f, 0.85f ));
				break;
			case 6:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.09f, 0.67f, 0.61f ));
				break;
			case 7:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.7f, 0.68f, 0.19f ));
				break;
			case 8:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.67f, 0.81f, 0.2f ));
				break;
			case 9:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.58f, 0.84f, 0.92f ));
				break;
			case 10:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.23f, 0.36f, 0.66f ));
				break;
			case 11:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.66f, 0.16f, 0.57f ));
				break;
			case 12:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.65f, 0.12f, 0.13f ));
				break;
			case 13:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.8f, 0.8f, 0.8f ));
				break;
			case 14:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.97f, 0.84f, 0.88f ));
				break;
			case 15:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.96f, 0.71f, 0.71f ));
				break;
			case 16:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.94f, 0.46f, 0.67f ));
				break;
			case 17:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.78f, 0.74f, 0.89f ));
				break;
			case 18:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.74f, 0.89f, 0.75f ));
				break;
			case 19:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.89f, 0.81f, 0.74f ));
				break;
			case 20:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.7f, 0.52f, 0.95f ));
				break;
			case 21:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.52f, 0.75f, 0.95f ));
				break;
			case 22:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.9f, 0.95f, 0.52f ));
				break;
			case 23:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.43f, 0.09f, 0.61f ));
				break;
			case 24:
				colorFragment.adapter.updateHoverState( index,view );
				colorFragment.activity.showTintPopup( view, 1, new Float3( 0.09f, 0.47f, 0.67f ));
				break;
		}
		// Runs for every index, including the back item at 0 and any position with no case, which
		// reaches only this line.
		colorFragment.adapter.setSelectedPosition( index );
	}
}
