package com.fyber.interstitial;

import com.fyber.operations.RequesterNetworkOperationBuilder;
import com.fyber.utils.RequestConnector;

/**
 * A public builder to ease {@link InterstitialRequester} instantiation.
 * 
 */
public final class InterstitialRequesterBuilder extends RequesterNetworkOperationBuilder<InterstitialRequester, InterstitialRequesterBuilder> {

	/**
	 * Constructor
	 * @param connector reference to a {@link RequestConnector}
	 * @param placementId the publisher desired placement id
	 */
	public InterstitialRequesterBuilder(RequestConnector connector, String placementId) {
		// Stores the connector and placement for build().
		super(connector, placementId);
	}
	
	/**
	 * Creates an {@link InterstitialRequester} to request ads
	 * @return the desired built {@link InterstitialRequester}
	 */
	public final InterstitialRequester build() {
		// Every call builds a new requester; none is reused.
		InterstitialRequester requester = new InterstitialRequester(connector, placementId);
		return requester;
	}
}
