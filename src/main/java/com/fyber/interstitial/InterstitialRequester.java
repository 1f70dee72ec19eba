/*
 * Fetches interstitial ads for a placement through the base RequesterNetworkOperation. createAd
 * turns each placement id and response string into an InternalInterstitialAd tied to this
 * requester's connector.
 */
package com.fyber.interstitial;

import android.support.annotation.NonNull;

import com.fyber.ads.internal.InternalAd;
import com.fyber.ads.interstitials.internal.InternalInterstitialAd;
import com.fyber.operations.RequesterNetworkOperation;
import com.fyber.utils.RequestConnector;

import java.io.IOException;

/**
 * Network operation that requests interstitial ads for a placement.<br>
 * {@link InternalInterstitialAd} instances are built from the response.
 * 
 */
public final class InterstitialRequester extends RequesterNetworkOperation {

	@NonNull
	@Override
	protected final InternalAd createAd(final String placementId, final String response) {
		InternalInterstitialAd requestedAd = new InternalInterstitialAd(placementId, response, connector);
		return requestedAd;
	}

	@Override
	protected final Object onIoError(final IOException e) {
		// An IOException yields null instead of propagating.
		return null;
	}

	@Override
	protected final int getPriority() {
		return 10;
	}

	@Override
	protected final String getName() {
		return "InterstitialRequesterNetworkOperation";
	}

	/**
	 * Protected, so instances come from InterstitialRequesterBuilder.
	 */
	protected InterstitialRequester(RequestConnector connector, String placementId) {
		super(connector, placementId);
		// Sets the inherited interstitialMode flag once the base constructor has run.
		interstitialMode = true;
	}
}
