/*
 * Turns banner ads from a request into mediated banners, as hooks of the base
 * AdsProcessorOperation. startRequest asks MediationCoordinator to start a banner with the sizes
 * given at construction. finishAd links the resulting BannerWrapper and the internal ad in both
 * directions, then returns the public BannerAd. Events are reported through BannerEventBuilder.
 */
package com.fyber.banner;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fyber.ads.Ad;
import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.NetworkBannerSize;
import com.fyber.ads.banners.internal.InternalBannerAd;
import com.fyber.ads.banners.mediation.BannerWrapper;
import com.fyber.ads.internal.AdEvent;
import com.fyber.ads.internal.InternalAd;
import com.fyber.mediation.MediationAdFormat;
import com.fyber.mediation.internal.MediationCoordinator;
import com.fyber.operations.AdsProcessorOperation;
import com.fyber.operations.EventNetworkOperationBuilder;
import com.fyber.utils.FyberLogger;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Implementation of {@link AdsProcessorOperation} for banner ads. It starts the mediated request
 * of a banner ad with the accepted {@link NetworkBannerSize}s and attaches the resulting
 * {@link BannerWrapper} to the ad.
 * 
 */
public final class BannerProcessorOperation extends AdsProcessorOperation {
	
	/**
	 * Set once in the constructor and passed to every mediation start. It may be null when
	 * setBannerSizes was never called on the request builder.
	 */
	private final List<NetworkBannerSize> bannerSizes;

	/** {@inheritDoc} **/
	@Override
	protected final String getName() {
		return "BannerAdsProcessorOperation";
	}

	/** {@inheritDoc} **/
	@Override
	protected final int getPriority() {
		// Lower than the 15 of BannerRequestOperation and the 20 of BannerRequester.
		return 10;
	}

	/** {@inheritDoc} **/
	@Override
	protected final EventNetworkOperationBuilder<BannerEventNetworkOperation, BannerEventBuilder> createBuilder(final AdEvent internalAd) {
		return new BannerEventBuilder(internalAd);
	}
	
	/** {@inheritDoc} */
	@Override
	protected final Future startRequest(InternalAd ad) {
		InternalBannerAd bannerAd = (InternalBannerAd) ad;
		// The reference may have been cleared, in which case get() returns null.
		Context context = contextReference.get();
		Future<BannerWrapper> request = null;
		if (context != null) {
			request = MediationCoordinator.startBanner(context, bannerAd, bannerSizes);
		} else {
			FyberLogger.d("BannerAdsProcessorOperation", "There was no context. Not proceeding with the request...");
		}
		// Null means no mediation was started for this ad.
		return request;
	}

	/** {@inheritDoc} */
	@Override
	protected final Ad finishAd(final Object result, final InternalAd ad) {
		// result must be the BannerWrapper from the future started in startRequest, and ad must be
		// an InternalBannerAd, or the casts throw ClassCastException.
		BannerWrapper wrapper = (BannerWrapper) result;
		InternalBannerAd bannerAd = (InternalBannerAd) ad;
		// The wrapper reports banner events to the internal ad and the ad keeps the wrapper, so
		// both links are set before the public ad is returned.
		wrapper.setBannerEventListener(bannerAd);
		bannerAd.setBannerWrapper(wrapper);
		return (BannerAd) bannerAd.getAd();
	}

	protected BannerProcessorOperation(List<InternalBannerAd> toShow, List<NetworkBannerSize> bannerSizes) {
		super(toShow);
		this.bannerSizes = bannerSizes;
	}

	/** {@inheritDoc} **/
	@NonNull
	@Override
	protected final int getAdFormatId() {
		return MediationAdFormat.BANNER;
	}
}
