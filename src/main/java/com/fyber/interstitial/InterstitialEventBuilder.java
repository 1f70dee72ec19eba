package com.fyber.interstitial;

import android.support.annotation.NonNull;

import com.fyber.ads.internal.AdEvent;
import com.fyber.operations.EventNetworkOperationBuilder;
import com.fyber.operations.NetworkOperation;
import com.fyber.operations.NetworkOperationBuilder;

/**
 * A public specialization of {@link EventNetworkOperationBuilder} to adapt to the expected
 * nomenclatures on {@link InterstitialEventNetworkOperation}s (interstitial ads).
 * 
 */
public final class InterstitialEventBuilder extends EventNetworkOperationBuilder {
	
	/** {@inheritDoc} */
	@NonNull
	@Override
	protected final String getFormatName() {
		// Format and tracking names identify interstitial events; they must differ from the banner
		// values.
		return "interstitial";
	}
	
	/** {@inheritDoc} */
	@Override
	protected final String getTrackingName() {
		return "interstitial_tracking";
	}
	
	/** {@inheritDoc} */
	@NonNull
	@Override
	protected final String getDefaultId() {
		// Id used when the event carries none; the same "0" as for banners.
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
		return new InterstitialEventNetworkOperation(this);
	}

	/**
	 * Constructor
	 * @param requester the ad event to report
	 */
	public InterstitialEventBuilder(AdEvent requester) {
		super(requester);
	}
}
