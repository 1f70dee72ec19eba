/*
 * Copies each wheel index reported by the slot listener into the dashboard's wheelIndex2 field,
 * overwriting any earlier value.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.SlotIndexListener;

class FirstSlotIndexListener implements SlotIndexListener{
	final SydetorDashboardActivity owner;
	
	FirstSlotIndexListener(SydetorDashboardActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onSlotIndexChanged(int index) {
		owner.wheelIndex2 = index;
	}
}
