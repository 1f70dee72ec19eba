/*
 * Handles taps on the split-effect list and changes the host activity's views and fragment stack.
 * Every tap first shows the apply ripple, compare button and split view and hides reset and save.
 * It then acts on the tapped position and records that position as the adapter's selection.
 * Position 0 goes back: it undoes those view changes, pops the owning SplitEffectListFragment off
 * the activity's fragment stack and shows the entry below it. Positions 1 to 36 highlight the row
 * and pass an effect name, the value 2 and one extra argument to the activity's applySplitEffect.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class EffectItemClickListener implements OnItemClickListener {
	final SplitEffectListFragment fragment;
	EffectItemClickListener(SplitEffectListFragment emojiListFragment) {
		this.fragment = emojiListFragment;
	}
	/**
	 * Runs for any position. A position above 36 matches no case, so it gets only the view changes
	 * above the switch and the selection update.
	 */
	@Override
	public void onItemClick(View view, int position) {
		// These changes run before the switch, so case 0 has to reverse the apply, compare and
		// split changes itself.
		fragment.activity.applyRipple.setVisibility(View.VISIBLE);
		fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
		fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
		fragment.activity.compareButton.setVisibility(View.VISIBLE);
		fragment.activity.horizontalSplitView.setVisibility(View.VISIBLE);
		// This only requests a collection before a new effect is built; the runtime may ignore the
		// request.
		System.gc();
		switch(position) {
			case 0:
				// The popup may be null if it was never created, and it is dismissed only while
				// showing.
				if(fragment.activity.seekOnePopup!=null && fragment.activity.seekOnePopup.isShowing())
					fragment.activity.seekOnePopup.dismiss();
				// A new transaction is begun for each back tap, since a FragmentTransaction can be
				// committed only once.
				FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
				fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
				fragment.activity.compareButton.setVisibility(View.INVISIBLE);
				fragment.activity.horizontalSplitView.setVisibility(View.INVISIBLE);
                // Reset and save reappear only when the main view's tag is "effect"; any other tag
                // leaves them hidden. getTag() must not return null here.
                if(fragment.activity.featureView.getTag().toString().equals("effect"))
                {
                    fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }
				// index is the stack size, so index - 1 is the top and index - 2 the entry
				// beneath. For a stack [X, this], the top at 1 is this fragment and X becomes the
				// shown fragment. The code assumes the stack is not empty and, once the check
				// passes, holds at least two entries.
				int index = (int)fragment.activity.fragmentStack.size();
				// A back tap already handled for this fragment leaves it off the top; ignore repeats.
				if(fragment.activity.fragmentStack.get(index -1) != fragment) {
					// This break still lets setSelectedPosition(0) run, and the view changes above
					// have already been made.
					break;
				}
				Fragment fragment1 = fragment.activity.fragmentStack.get(index -2);
				transaction.setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right);
				transaction.replace(R.id.fragmentFeatureContainer, fragment1);
				transaction.commit();
				// Popping after the commit call leaves the fragment now placed in the container on
				// top of the stack.
				fragment.activity.fragmentStack.remove(index -1);
				// The main view reloads from workingImageUri, replacing the image it showed.
				fragment.activity.featureView.setImageURI(fragment.activity.workingImageUri);
				fragment.activity.backButtonLayout.setVisibility(View.INVISIBLE);
				break;
			case 1:
				// Cases 1 to 8 pass 0 as the third argument. Only the LUT and GLOW cases below
				// give it a value.
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("Threshold",2,0);
				break;
			case 2:
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("Block_print",2,0);
				break;
			case 3:
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("Invert",2,0);
				break;
			case 4:
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("Mosaic",2,0);
				break;
			case 5:
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("Wavy",2,0);
				break;
			case 6:
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("Emboss",2,0);
				break;
			case 7:
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("Histogram",2,0);
				break;
			case 8:
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("Oil_paint",2,0);
				break;
			case 9:
				//Ancient
				fragment.adapter.highlightItem( position, view );
				// Cases 9 to 33 all pass "LUT" and differ only in the drawable resource id given
				// as the third argument.
				fragment.activity.applySplitEffect("LUT",2,R.drawable.ancient);
				break;
			case 10:
				//Ardour
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.ardour);
				break;
			case 11:
				//Black Tea
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.black_tea);
				break;
			case 12:
				//Candy
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.candy);
				break;
			case 13:
				//Carlie
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.carlie);
				break;
			case 14:
				//Celia
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.celia);
				break;
			case 15:
				//Cheerful
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.cheerful);
				break;
			case 16:
				//Chic
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.chic);
				break;
			case 17:
				//Dark Moon
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.dark_moon);
				break;
			case 18:
				//Dark Porsche
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.dark_porsche);
				break;
			case 19:
				//Divine
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.divine);
				break;
			case 20:
				//Drive
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.drive);
				break;
			case 21:
				//Dusky
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.dusky);
				break;
			case 22:
				//Forest
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.forest);
				break;
			case 23:
				//Hot
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.hot);
				break;
			case 24:
				//Luana
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.luana);
				break;
			case 25:
				//Maccie
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.maccie);
				break;
			case 26:
				//Sloe
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.sloe);
				break;
			case 27:
				//Starlit
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.starlit);
				break;
			case 28:
				//Sweet Cake
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.sweet_cake);
				break;
			case 29:
				//Unversed
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.unversed);
				break;
			case 30:
				//Violue
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.violue);
				break;
			case 31:
				//Yummy Blue
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.yummy_blue);
				break;
			case 32:
				//Zane
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.zane);
				break;
			case 33:
				//Zing
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("LUT",2,R.drawable.zing);
				break;
			case 34:
				fragment.adapter.highlightItem( position, view );
				// The GLOW cases pass a value read from the fragment at tap time: 34 uses
				// glowLarge, 35 glowSmall and 36 glowMedium.
				fragment.activity.applySplitEffect("GLOW",2,fragment.glowLarge);
				break;
			case 35:
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("GLOW",2,fragment.glowSmall);
				break;
			case 36:
				fragment.adapter.highlightItem( position, view );
				fragment.activity.applySplitEffect("GLOW",2,fragment.glowMedium);
				break;
		}
		// This runs after every case, including the back at 0 and positions with no case, so the
		// selection always follows the last tap.
		fragment.adapter.setSelectedPosition(position);
	}

}
