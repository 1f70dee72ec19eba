/*
 * Applies a tap on a glow item. It dismisses any seek popup, switches the activity's buttons to
 * apply and compare, closes the category panel and marks the tapped view as hovered. It then opens
 * the glow popup with the effect code for that position and records the position as the adapter's
 * selection.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;

class GlowItemClickListener implements OnItemClickListener
{
    final GlowFragment owner;

    GlowItemClickListener(GlowFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        if (owner.activity.seekOnePopup != null && owner.activity.seekOnePopup.isShowing()) {
            owner.activity.seekOnePopup.dismiss();
        }

        owner.activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);
        owner.activity.compareButton.setVisibility(View.VISIBLE);
        owner.activity.categoryList.setVisibility(View.GONE);
        owner.activity.horizontalCategoryList.setVisibility(View.GONE);
        SydetorFeaturesActivity.isCategoryVisible=false;
        // The toggle shows the closed icon to match the flag cleared just above.
        owner.panelToggleImage.setImageResource(R.mipmap.ic_close_icon);

        System.gc();
        owner.adapter.updateHover(position,view);

        // Positions outside 0 to 4 skip the popup but still get every other step, including
        // setSelectedPosition.
        switch (position){
            case 0:
                owner.activity.showGlowPopup(view,owner.firstEffectCode);
                break;

            case 1:
                owner.activity.showGlowPopup(view,owner.secondEffectCode);
                break;

            case 2:
                owner.activity.showGlowPopup(view,owner.thirdEffectCode);
                break;

            case 3:
                owner.activity.showGlowPopup(view,owner.fourthEffectCode);
                break;

            case 4:
                owner.activity.showGlowPopup(view,owner.fifthEffectCode);
                break;

        }
        owner.adapter.setSelectedPosition(position);
    }
}
