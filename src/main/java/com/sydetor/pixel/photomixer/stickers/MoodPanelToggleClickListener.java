package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

import com.sydetor.pixel.photomixer.R;

/**
 * Opens or closes the activity's filter panel from MoodFilterFragment, updating isPanelOpen and
 * the toggle icon together.
 */
class MoodPanelToggleClickListener implements View.OnClickListener {
    final MoodFilterFragment host;

    MoodPanelToggleClickListener(MoodFilterFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View this_button) {
        if (host.activity.isPanelOpen==true) {
            host.activity.uprightPanel.setVisibility(View.GONE);
            host.activity.rotatedPanel.setVisibility(View.GONE);
            host.activity.isPanelOpen=false;
            host.openPanelView.setImageResource(R.mipmap.ic_close_icon);
        }else{
            // Any showing popup is closed before the panel opens over it.
            if (host.activity.popup != null && host.activity.popup.isShowing()){
                host.activity.popup.dismiss();
            }
            // The upright panel is shown at 0/180 degrees and the rotated one at 90/270. Other
            // angles show neither, yet the panel is still recorded as open.
            if(host.activity.rotationAngle==0||host.activity.rotationAngle==180)
            {
                host.activity.uprightPanel.setVisibility(View.VISIBLE);
                host.activity.rotatedPanel.setVisibility(View.GONE);

            }else if(host.activity.rotationAngle==90||host.activity.rotationAngle==270){
                host.activity.uprightPanel.setVisibility(View.GONE);
                host.activity.rotatedPanel.setVisibility(View.VISIBLE);

            }
            host.activity.isPanelOpen=true;
            host.openPanelView.setImageResource(R.mipmap.ic_open_icon);
        }
    }
}
