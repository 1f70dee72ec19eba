/*
 * Fills a native ad slot inside the given view once an ad loads. It inflates the ad layout into
 * the container, binds the ad's title, icon and media, adds the ad-choices badge and registers the
 * container for clicks. Load errors are only logged, and clicks and impressions need no handling.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.sydetor.pixel.photomixer.R;

import java.util.ArrayList;
import java.util.List;

class NativeAdListener implements AdListener {
	final SydetorDashboardActivity activity;
	final NativeAd nativeAd;
	final View adView;

	NativeAdListener(SydetorDashboardActivity activity, NativeAd nativeAd, View adView) {
		this.activity = activity;
		this.nativeAd = nativeAd;
		this.adView = adView;
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		Log.e("_!native", "on ad error=" + adError.getErrorMessage());
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Unregistering first detaches the ad from any view it was bound to before, because it is
		// registered again on the container at the end of this method.
		if (nativeAd != null) {
			nativeAd.unregisterView();
		}
		LinearLayout nativeAdContainer = (LinearLayout) adView.findViewById(R.id.native_ad_container);
		// Clearing the container keeps repeated loads from stacking layouts. Any failure here is
		// ignored so that the new layout is still added.
		try {
			nativeAdContainer.removeAllViews();
		} catch (Exception e) {
		}
		LinearLayout adChoicesContainer;
		LinearLayout adLayout;
		adLayout = (LinearLayout) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.native_ad_for_setting_popup, nativeAdContainer, false);
		nativeAdContainer.addView(adLayout);
		ImageView nativeAdIcon = (ImageView) adLayout.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adLayout.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adLayout.findViewById(R.id.native_ad_media);
		nativeAdTitle.setText(nativeAd.getAdTitle());
		NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
		nativeAdMedia.setNativeAd(nativeAd);
		adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
		adChoicesContainer.addView(new AdChoicesView(activity.getApplicationContext(), nativeAd, true));
		// The container is the only clickable view, so a tap anywhere inside it counts as an ad
		// click.
		List<View> clickableViews = new ArrayList<View>();
		clickableViews.add(nativeAdContainer);
		nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
	}
	
	@Override
	public void onAdClicked(Ad ad) {
	}
	
	@Override
	public void onLoggingImpression(Ad ad) 
	{
	}
}
