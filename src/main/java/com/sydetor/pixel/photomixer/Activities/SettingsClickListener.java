/*
 * Opens or closes the dashboard's settings popup. Every tap first shows the interstitial ads and
 * requests a new one. It then either dismisses the visible popup, or looks up its views, applies
 * the typeface, shows the saved watermark state and attaches handlers to the shortcut, more-apps,
 * watermark and close entries. Those child listeners receive this object and reach the dashboard
 * through its owner field, so they rely on confirmPopup and the label fields set here.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.InterstitialAd;
import com.sydetor.pixel.photomixer.R;

class SettingsClickListener implements View.OnClickListener
{
   final SydetorDashboardActivity owner;

   SettingsClickListener(SydetorDashboardActivity activity)
   {
      this.owner = activity;
   }

   @Override
   public void onClick(View view)
   {
      // The ads run before the popup toggles, so closing it with a second tap also triggers them.
      InterstitialAd.display(owner);
      if(owner.longPressInterstitial.isLoaded()) {
			owner.longPressInterstitial.show();
		}			
		AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		owner.longPressInterstitial.loadAd(request);
      // The popup and its view are inflated once and reused on later taps. Because
      // confirmPopupView is kept, the lookups below return the same views each time.
      if(owner.confirmPopup == null) {
         owner.confirmPopupView = owner.getLayoutInflater().inflate(R.layout.setting_dialog, null);
         owner.confirmPopup = new PopupWindow(owner.confirmPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
         owner.confirmPopup.setAnimationStyle(R.style.Animation);
      }
      if(owner.confirmPopup.isShowing()) {
         owner.confirmPopup.dismiss();
      } else {
         owner.bottomBar = (LinearLayout)owner.confirmPopupView.findViewById(R.id.rel_lay);
         owner.leftLayout = (LinearLayout)owner.confirmPopupView.findViewById(R.id.camera_shortcut_layout);
         owner.centerLayout = (LinearLayout)owner.confirmPopupView.findViewById(R.id.gallery_shortcut_layout);
         owner.rightLayout = (LinearLayout)owner.confirmPopupView.findViewById(R.id.more_app_layout);
         owner.fourthLayout = (LinearLayout)owner.confirmPopupView.findViewById(R.id.watermark_state_layout);
         owner.thumbnail1 = (ImageView)owner.confirmPopupView.findViewById(R.id.camera_shortcut_iv);
         owner.thumbnail2 = (ImageView)owner.confirmPopupView.findViewById(R.id.gallery_setting_iv);
         owner.thumbnail3 = (ImageView)owner.confirmPopupView.findViewById(R.id.more_apps_setting_iv);
         owner.thumbnail4 = (ImageView)owner.confirmPopupView.findViewById(R.id.watermark_setting_iv);
         owner.label1 = (TextView)owner.confirmPopupView.findViewById(R.id.camera_shortcut_tv);
         owner.label2 = (TextView)owner.confirmPopupView.findViewById(R.id.gallery_shortcut_tv);
         owner.label3 = (TextView)owner.confirmPopupView.findViewById(R.id.more_apps_shortcut_tv);
         owner.label4 = (TextView)owner.confirmPopupView.findViewById(R.id.watermark_state_tv);
         owner.label5 = (TextView)owner.confirmPopupView.findViewById(R.id.close_tv);
         owner.label1.setTypeface(owner.typeface);
         owner.label2.setTypeface(owner.typeface);
         owner.label3.setTypeface(owner.typeface);
         owner.label4.setTypeface(owner.typeface);
         owner.label5.setTypeface(owner.typeface);
         // Defaults to false when the preference has never been saved. The label texts match the
         // ones WatermarkToggleListener writes.
         owner.adShown = owner.prefs.getBoolean("pref_watermark", false);
         if(owner.adShown) {
            owner.label4.setText("WaterMark :On");
         } else {
            owner.label4.setText("WaterMark :Off");
         }
         // New listener objects replace the previous ones every time the popup opens.
         owner.label5.setOnClickListener(new SettingsCloseListener(this));
         owner.leftLayout.setOnClickListener(new CameraShortcutClickListener(this));
         owner.centerLayout.setOnClickListener(new GalleryShortcutClickListener(this));
         owner.rightLayout.setOnClickListener(new MoreAppsShortcutClickListener(this));
         owner.fourthLayout.setOnClickListener(new WatermarkToggleListener(this));
         // Outside touches are disabled, so the popup is closed by the close label or by another
         // tap on settings.
         owner.confirmPopup.setOutsideTouchable(false);
         owner.confirmPopup.showAtLocation(owner.confirmPopupView, Gravity.CENTER, 0, 0);
      }
   }
}
