/*
 * Each build call creates a fresh InterstitialProcessorOperation over the one list held since
 * construction, so repeated builds share that list, and a null list is handed on as null.
 */
package com.fyber.interstitial;

import com.fyber.ads.interstitials.internal.InternalInterstitialAd;

import java.util.List;

/**
 * Collects the ads for a single InterstitialProcessorOperation; the list is passed through as given.
 */
public final class InterstitialProcessorBuilder {
	private List<InternalInterstitialAd> ads;

	public InterstitialProcessorBuilder(List<InternalInterstitialAd> toShow) {
		this.ads = toShow;
	}

	public final InterstitialProcessorOperation build() {
		return new InterstitialProcessorOperation(this.ads);
	}
}
