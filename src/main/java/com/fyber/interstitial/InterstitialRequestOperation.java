/*
 * Requests interstitial ads for a placement and reports the outcome. requestAds builds an
 * InterstitialRequester and submits it through Fyber.getConfigs(). processAds passes the fetched
 * ads to an InterstitialProcessorOperation on the same context reference. deliverAd or
 * notifyNotAvailable then tell the callback. A RequestCallback gets an Intent for
 * InterstitialActivity, and any other callback is treated as an AdRequestCallback that gets the ad
 * itself.
 */
package com.fyber.interstitial;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.ads.AdRequestResult;
import com.fyber.ads.internal.AdEvent;
import com.fyber.ads.internal.AdTrackingData;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.internal.InterstitialAdStore;
import com.fyber.ads.interstitials.internal.InternalInterstitialAd;
import com.fyber.operations.EventNetworkOperationBuilder;
import com.fyber.operations.RequestOperation;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.RequestCallback;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Implementation of {@link RequestOperation} for interstitial ads, with a priority of 10.
 * <p/>
 * <b>Note:</b> Built through its {@link InterstitialRequestBuilder}
 * 
 */
public final class InterstitialRequestOperation extends RequestOperation {
	
	public InterstitialRequestOperation(final InterstitialRequestBuilder interstitialRequestBuilder) {
		super(interstitialRequestBuilder);
	}

	@Override
	protected final Future<AdRequestResult<InternalInterstitialAd>> requestAds(final String placementId) {
		InterstitialRequester operation =
				new InterstitialRequesterBuilder(connector, placementId).build();
		// The raw Callable cast lets the operation go to submit, which returns the Future of the
		// fetch result.
		return Fyber.getConfigs().submit((Callable) operation);
	}

	@Override
	protected final Future processAds(List ads) {
		// Uses the same context reference, so a cleared context also stops the mediation step.
		return new InterstitialProcessorBuilder(ads).build().execute(contextReference);
	}

	@Override
	protected final int getPriority() {
		// Equal to InterstitialRequester and above the 5 of InterstitialProcessorOperation.
		return 10;
	}

	@Override
	protected final void deliverAd(Ad ad) {
		InterstitialAd interstitial = (InterstitialAd) ad;
		Context context = contextReference.get();
		// Nothing is delivered when the context has been cleared or no callback is set.
		if (context != null && callback != null) {
			if (callback instanceof RequestCallback) {
				Intent intent = new Intent(context, InterstitialActivity.class);
				// The intent carries only the ad format extra, not the ad object.
				intent.putExtra("EXTRA_AD_FORMAT", AdFormat.INTERSTITIAL);
				((RequestCallback) callback).onAdAvailable(intent);
			} else {
				((AdRequestCallback) callback).onAdAvailable(interstitial);
			}
		}
	}

	@Override
	protected final EventNetworkOperationBuilder<InterstitialEventNetworkOperation, InterstitialEventBuilder> createBuilder(final AdEvent internalAd) {
		return new InterstitialEventBuilder(internalAd);
	}

	@Override
	protected final void trackAd(AdTrackingData tracker) {
		// Tracking data goes to InterstitialAdStore through a static call, the same store that
		// finishAd fills with the ad.
		InterstitialAdStore.setTrackingData(tracker);
	}

	@Override
	protected final void notifyNotAvailable() {
		// Dispatches the same way as deliverAd, checking for RequestCallback first.
		if (callback instanceof RequestCallback) {
			((RequestCallback) callback).onAdNotAvailable(AdFormat.INTERSTITIAL);
		} else {
			((AdRequestCallback) callback).onAdNotAvailable(AdFormat.INTERSTITIAL);
		}
	}
}
