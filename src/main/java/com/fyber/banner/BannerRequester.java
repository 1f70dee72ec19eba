package com.fyber.banner;

import android.support.annotation.NonNull;

import com.fyber.Fyber;
import com.fyber.ads.AdRequestResult;
import com.fyber.ads.banners.internal.InternalBannerAd;
import com.fyber.ads.internal.InternalAd;
import com.fyber.operations.RequesterNetworkOperation;
import com.fyber.utils.RequestConnector;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Network operation that requests banner ads for a placement.<br>
 * {@link InternalBannerAd} instances are built from the response.
 * 
 */
public final class BannerRequester extends RequesterNetworkOperation {

	/**
	 * Issues a {@link BannerRequester} operation and returns it so it can
	 * be further managed by the {@link Future} standards
	 * @param context the {@link RequestConnector} of the request
	 * @param placementId the desired placement id
	 * @return an addressable {@link Future} with the request result
	 */
	public static Future<AdRequestResult<InternalBannerAd>> fetchBanners(RequestConnector context, String placementId) {
		// Runs on the executor from Fyber.getConfigs(); the raw Callable cast is what lets submit
		// return the typed Future.
		return Fyber.getConfigs().submit((Callable) new BannerRequester(context, placementId));
	}

	@Override
	protected final int getPriority() {
		return 20;
	}

	@NonNull
	@Override
	protected final InternalAd createAd(final String placementId, final String response) {
		// Each ad built from the response shares this requester's connector.
		return new InternalBannerAd(placementId, response, connector);
	}

	@Override
	protected final Object onIoError(final IOException e) {
		// An I/O failure gives a null result instead of throwing, so callers must handle null.
		return null;
	}

	@Override
	protected final String getName() {
		return "BannerRequesterNetworkOperation";
	}

	private BannerRequester(RequestConnector connector, String placementId) {
		super(connector, placementId);
	}
}
