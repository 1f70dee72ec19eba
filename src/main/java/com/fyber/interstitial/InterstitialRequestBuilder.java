package com.fyber.interstitial;

import com.fyber.operations.RequestOperationBuilder;

/**
 * A public builder for {@link InterstitialRequestOperation}s, based on the functionality
 * provided by {@link RequestOperationBuilder}.
 * 
 */
public final class InterstitialRequestBuilder extends RequestOperationBuilder {
	
	@Override
	protected final String getFormatName() {
		// Adds only the format name to the base builder; no interstitial-specific settings.
		return "interstitial";
	}
	
	@Override
	protected final RequestOperationBuilder self() {
		return this;
	}
}
