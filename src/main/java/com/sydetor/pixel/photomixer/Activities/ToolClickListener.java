/*
 * Click handler bound to one sparkle panel index; it clears the activity's sparkle panel and then
 * shows the panel for that index.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.View;

class ToolClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;
    final int index;

    ToolClickListener(SydetorFeaturesActivity act, int selectedTool){
        activity = act;
        index = selectedTool;
    }

    public void onClick(View v){
        activity.clearSparklePanel();
        activity.showSparklePanel(index);
    }
}
