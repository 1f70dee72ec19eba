/*
 * Handles taps on an effect list by closing any open seek popup, putting the host activity's
 * buttons and category lists into the editing state, highlighting the tapped item and opening the
 * popup for that position's effect. It reads and writes the owning ReflexFragment's adapter and
 * panel icon, that fragment's activity, and the static isCategoryVisible flag that other listeners
 * also read and set.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

/**
 * Receives each tap together with the tapped row view and its adapter position.
 */
class FilterItemSelectListener implements OnItemClickListener
{
    /**
     * Gives access to the fragment's activity, adapter and panelIcon. It is set once in the
     * constructor.
     */
    final ReflexFragment owner;


    FilterItemSelectListener(ReflexFragment owner)
    {
        this.owner=owner;
    }

    @Override
    public void onItemClick(View itemView, int position)
    {
        // Closes a seek popup that is still open, so the only one left is the popup opened below
        // for the new effect. The null check covers the case where no popup was ever created.
        if(owner.activity.seekOnePopup!=null&&owner.activity.seekOnePopup.isShowing())
        {
            owner.activity.seekOnePopup.dismiss();
        }

        // Apply and compare become visible while reset and save are hidden.
        owner.activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);
        owner.activity.compareButton.setVisibility(View.VISIBLE);
        owner.activity.categoryList.setVisibility(View.GONE);
        owner.activity.horizontalCategoryList.setVisibility(View.GONE);
        // Both category lists were just hidden, so the shared flag is cleared to match and the
        // panel icon switches to the closed state.
        SydetorFeaturesActivity.isCategoryVisible=false;
        owner.panelIcon.setImageResource(R.mipmap.ic_close_icon);

        System.gc();

        // Moves the highlight to the tapped item before the popup request.
        owner.adapter.updateHover(position,itemView);
        // Positions 0 to 19 each map to one effect name, so the case order must match the list's
        // item order. Cases 0, 2, 9, 13 and 19 call showEffectPopup and the rest call
        // showNamedFilterPopup; for example, tapping position 9 opens showEffectPopup with "Blur".
        switch(position)
        {
            case 0:
                owner.activity.showEffectPopup(itemView,"Hsl");
                break;

            case 1:
                owner.activity.showNamedFilterPopup(itemView,"Histogram");
                break;

            case 2:
                owner.activity.showEffectPopup(itemView,"Emboss");
                break;

            case 3:
                owner.activity.showNamedFilterPopup(itemView,"Illusion");
                break;

            case 4:
                owner.activity.showNamedFilterPopup(itemView,"Mirror");
                break;

            case 5:
                owner.activity.showNamedFilterPopup(itemView,"Reflection");
                break;

            case 6:
                owner.activity.showNamedFilterPopup(itemView,"3d-gloss");
                break;

            case 7:
                owner.activity.showNamedFilterPopup(itemView,"Wavy");
                break;

            case 8:
                owner.activity.showNamedFilterPopup(itemView,"Ripple");
                break;

            case 9:
                owner.activity.showEffectPopup(itemView,"Blur");
                break;

            case 10:
                owner.activity.showNamedFilterPopup(itemView,"Mosaic");
                break;

            case 11:
                owner.activity.showNamedFilterPopup(itemView,"Convole");
                break;

            case 12:
                owner.activity.showNamedFilterPopup(itemView,"Block_print");
                break;

            case 13:
                owner.activity.showEffectPopup(itemView,"Threshold");
                break;

            case 14:
                owner.activity.showNamedFilterPopup(itemView,"Glass");
                break;

            case 15:
                owner.activity.showNamedFilterPopup(itemView,"Oil_paint");
                break;

            case 16:
                owner.activity.showNamedFilterPopup(itemView,"Darken");
                break;

            case 17:
                owner.activity.showNamedFilterPopup(itemView,"Feather");
                break;

            case 18:
                owner.activity.showNamedFilterPopup(itemView,"Color_fit");
                break;

            case 19:
                owner.activity.showEffectPopup(itemView,"Sepia");
                break;

            // Positions above 19 open no popup, but they still reach the highlight update above
            // and the selection update below.
            default:break;
        }

        // Runs after the switch for every tap, including positions that have no case.
        owner.adapter.setSelectedPosition(position);
    }
}
