package com.fyber.banner;

import com.fyber.operations.EventNetworkOperation;

/**
 * A public specialization of {@link EventNetworkOperation} to adapt to expected nomenclatures on
 * banner ads.
 * 
 */
public final class BannerEventNetworkOperation extends EventNetworkOperation {
	
	/**
	 * Name of this operation, distinct from the processor and requester names.
	 */
	@Override
	protected final String getName() {
		return "BannerEventNetworkOperation";
	}

	/**
	 * Constructor, constructed through {@link BannerEventBuilder}.
	 * @param builder the builder
	 */
	protected BannerEventNetworkOperation(BannerEventBuilder builder) {
		// Only BannerEventBuilder.createOperation calls this.
		super(builder);
	}
}
