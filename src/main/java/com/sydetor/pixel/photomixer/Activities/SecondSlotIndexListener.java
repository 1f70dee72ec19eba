/*
 * Copies each wheel index reported by the slot listener into the dashboard's wheelIndex3 field,
 * replacing any earlier value.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.SlotIndexListener;

class SecondSlotIndexListener implements SlotIndexListener
{
   final SydetorDashboardActivity owner;

   SecondSlotIndexListener(SydetorDashboardActivity activity)
   {
      this.owner = activity;
   }

   @Override
   public void onSlotIndexChanged(int index)
   {
      owner.wheelIndex3 = index;
   }
}
