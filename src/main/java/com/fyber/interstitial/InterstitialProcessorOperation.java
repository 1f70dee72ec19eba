/*
 * Turns interstitial ads from a request into mediated interstitials, as hooks of the base
 * AdsProcessorOperation. startRequest asks MediationCoordinator to start an interstitial for the
 * ad. finishAd records the internal ad in InterstitialAdStore and returns the InterstitialAd
 * produced by mediation. When contextReference no longer holds a context, startRequest returns
 * null and starts nothing.
 */
package com.fyber.interstitial;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fyber.ads.Ad;
import com.fyber.ads.internal.AdEvent;
import com.fyber.ads.internal.InternalAd;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.internal.InterstitialAdStore;
import com.fyber.ads.interstitials.internal.InternalInterstitialAd;
import com.fyber.mediation.MediationAdFormat;
import com.fyber.mediation.internal.MediationCoordinator;
import com.fyber.operations.AdsProcessorOperation;
import com.fyber.operations.EventNetworkOperationBuilder;
import com.fyber.utils.FyberLogger;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Implementation of {@link AdsProcessorOperation} for interstitial ads. It starts the mediated
 * request of an interstitial ad.
 * 
 */
public final class InterstitialProcessorOperation extends AdsProcessorOperation {
	
	/** {@inheritDoc} **/
	@Override
	protected final String getName() {
		return "InterstitialAdsProcessorOperation";
	}

	/** {@inheritDoc} **/
	@Override
	protected final int getPriority() {
		// Lower than the 10 of InterstitialRequestOperation and InterstitialRequester.
		return 5;
	}

	/** {@inheritDoc} **/
	@Override
	protected final EventNetworkOperationBuilder<InterstitialEventNetworkOperation, InterstitialEventBuilder> createBuilder(final AdEvent internalAd) {
		return new InterstitialEventBuilder(internalAd);
	}
	
	/** {@inheritDoc} */
	@Override
	protected final Future startRequest(InternalAd ad) {
		InternalInterstitialAd interstitialAd = (InternalInterstitialAd) ad;
		// The reference may have been cleared, in which case get() returns null.
		Context context = contextReference.get();
		Future<InterstitialAd> request = null;
		if (context != null) {
			request = MediationCoordinator.startInterstitial(context, interstitialAd);
		} else {
			FyberLogger.d("InterstitialAdsProcessorOperation", "There was no context. Not proceeding with the request...");
		}
		// Null means no mediation was started for this ad.
		return request;
	}

	/** {@inheritDoc} */
	@Override
	protected final Ad finishAd(final Object result, final InternalAd ad) {
		// result must be the InterstitialAd from the future started in startRequest, or the cast
		// throws ClassCastException.
		InterstitialAd interstitialAd = (InterstitialAd) result;
		// The store receives the internal ad, while the caller gets the public ad from mediation.
		InterstitialAdStore.setAd((InternalInterstitialAd) ad);
		return interstitialAd;
	}

	/**
	 * Raw list, and each element is cast to InternalInterstitialAd in startRequest and finishAd.
	 */
	protected InterstitialProcessorOperation(List toShow) {
		super(toShow);
	}

	/** {@inheritDoc} **/
	@NonNull
	@Override
	protected final int getAdFormatId() {
		return MediationAdFormat.INTERSTITIAL;
	}
}
