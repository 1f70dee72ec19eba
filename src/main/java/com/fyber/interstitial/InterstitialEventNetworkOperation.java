package com.fyber.interstitial;

import com.fyber.operations.EventNetworkOperation;

/**
 * A public specialization of {@link EventNetworkOperation} to adapt to expected nomenclatures on
 * interstitial ads.
 * 
 */
public final class InterstitialEventNetworkOperation extends EventNetworkOperation {
	
	@Override
	protected final String getName() {
		// Name of this operation, distinct from the processor and requester names.
		return "InterstitialEventNetworkOperation";
	}

	/**
	 * Constructor, constructed through {@link InterstitialEventBuilder}.
	 * @param builder the builder
	 */
	protected InterstitialEventNetworkOperation(InterstitialEventBuilder builder) {
		// Only InterstitialEventBuilder.createOperation calls this.
		super(builder);
	}
}
