/*
 * Starts all three dashboard wheels at once and schedules a follow-up message to the dashboard's
 * handler.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.Message;
import android.view.View;

import java.util.Random;

class SpinButtonClickListener implements View.OnClickListener
{
   final SydetorDashboardActivity owner;

   SpinButtonClickListener(SydetorDashboardActivity activity)
   {
      this.owner = activity;
   }

   @Override
   public void onClick(View view)
   {
      // The button is disabled so that repeated taps cannot start another spin. This listener
      // never re-enables it.
      owner.spinButton.setEnabled(false);
      owner.spinRandom = new Random();
      // nextInt(9) yields 0 to 8, so the first argument ranges from 4000 to 4800 in steps of 100;
      // for example, offset 3 gives 4300. Each wheel draws its own offset.
      int offset1 = owner.spinRandom.nextInt(9);
      owner.wheel1.spin(4000 + offset1 * 100, 2500);
      int offset2 = owner.spinRandom.nextInt(9);
      owner.wheel2.spin(4000 + offset2 * 100, 2500);
      int offset3 = owner.spinRandom.nextInt(9);
      owner.wheel3.spin(4000 + offset3 * 100, 2500);
      Message message = Message.obtain();
      message.what = 0;
      // A message with what set to 0 reaches the handler 3500 ms after the tap.
      owner.handler.sendMessageDelayed(message, 3500L);
   }
}
