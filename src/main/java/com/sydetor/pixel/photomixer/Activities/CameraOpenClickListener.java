/*
 * Opens the camera screen from the dashboard. A click builds an explicit intent from the owning
 * activity and starts it, with no extras and no result expected.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.view.View;

class CameraOpenClickListener implements View.OnClickListener
{
   final SydetorDashboardActivity owner;

   CameraOpenClickListener(SydetorDashboardActivity activity)
   {
      this.owner = activity;
   }

   @Override
   public void onClick(View view)
   {
      Intent intent = new Intent(owner, SydetorCameraActivity.class);
      owner.startActivity(intent);
   }
}
