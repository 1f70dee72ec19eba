/*
 * Requests banner ads for a placement and reports the outcome. requestAds has BannerRequester
 * fetch internal banner ads. processAds hands them, with the accepted sizes, to a
 * BannerProcessorOperation on the same context reference. deliverAd or notifyNotAvailable then
 * tell the callback, which must be an AdRequestCallback because it is cast without a check.
 */
package com.fyber.banner;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.ads.AdRequestResult;
import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.NetworkBannerSize;
import com.fyber.ads.banners.internal.BannerAdStore;
import com.fyber.ads.banners.internal.InternalBannerAd;
import com.fyber.ads.internal.AdEvent;
import com.fyber.ads.internal.AdTrackingData;
import com.fyber.operations.EventNetworkOperationBuilder;
import com.fyber.operations.RequestOperation;
import com.fyber.requesters.AdRequestCallback;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Implementation of {@link RequestOperation} for banner ads, with a priority of 15.
 * <p/>
 * <b>Note:</b> Built through its {@link BannerRequestBuilder}
 * 
 */
public final class BannerRequestOperation extends RequestOperation {

	/**
	 * Read from the builder only in the constructor.
	 */
	private List<NetworkBannerSize> bannerSizes;

	@Override
	protected final Future<AdRequestResult<InternalBannerAd>> requestAds(final String placementId) {
		return BannerRequester.fetchBanners(connector, placementId);
	}

	@Override
	protected final Future processAds(List ads) {
		// The raw list goes on unchecked, and the processor casts each element to
		// InternalBannerAd.
		return new BannerProcessorBuilder(ads, bannerSizes).build().execute(contextReference);
	}

	@Override
	protected final int getPriority() {
		return 15;
	}

	@Override
	protected final void notifyNotAvailable() {
		((AdRequestCallback) callback).onAdNotAvailable(AdFormat.BANNER);
	}
	
	@Override
	protected final EventNetworkOperationBuilder<BannerEventNetworkOperation, BannerEventBuilder> createBuilder(final AdEvent internalAd) {
		return new BannerEventBuilder(internalAd);
	}

	@Override
	protected final void deliverAd(Ad ad) {
		// The ad must be a BannerAd, the result of BannerProcessorOperation.finishAd.
		BannerAd bnr = (BannerAd) ad;
		((AdRequestCallback) callback).onAdAvailable(bnr);
	}

	@Override
	protected final void trackAd(AdTrackingData tracker) {
		// Tracking data goes to BannerAdStore through a static call, not into this operation.
		BannerAdStore.setTrackingData(tracker);

	}

	/**
	 * Constructor
	 * 
	 * @param builder
	 *            the {@link BannerRequestBuilder} instance
	 */
	public BannerRequestOperation(BannerRequestBuilder builder) {
		super(builder);
		// The builder's list is read once, so a later setBannerSizes call on the builder does not
		// affect this operation.
		this.bannerSizes = builder.bannerSizes;
		bannerMode = true;
	}
}
