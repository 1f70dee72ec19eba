package com.fyber.banner;

import android.support.annotation.NonNull;

import com.fyber.ads.internal.AdEvent;
import com.fyber.operations.EventNetworkOperationBuilder;
import com.fyber.operations.NetworkOperation;
import com.fyber.operations.NetworkOperationBuilder;

/**
 * A public specialization of {@link EventNetworkOperationBuilder} to adapt to the expected
 * nomenclatures on {@link BannerEventNetworkOperation}s (banner ads).
 * 
 */
public final class BannerEventBuilder extends EventNetworkOperationBuilder {
	
	/** {@inheritDoc} */
	@NonNull
	@Override
	protected final String getFormatName() {
		// Format and tracking names identify banner events; they must differ from the interstitial
		// values.
		return "banner";
	}
	
	/** {@inheritDoc} */
	@Override
	protected final String getTrackingName() {
		return "banner_tracking";
	}
	
	/** {@inheritDoc} */
	@NonNull
	@Override
	protected final String getDefaultId() {
		// Id used when the event carries none; it is the same "0" as for interstitials.
		return "0";
	}

	/** {@inheritDoc} */
	@Override
	protected final NetworkOperationBuilder getBuilder() {
		// Returns itself so inherited builder methods keep this concrete type.
		return this;
	}

	/** {@inheritDoc} */
	@Override
	protected final NetworkOperation createOperation() {
		return new BannerEventNetworkOperation(this);
	}

	/**
	 * Constructor
	 * @param requester the ad event to report
	 */
	public BannerEventBuilder(AdEvent requester) {
		super(requester);
	}
}
