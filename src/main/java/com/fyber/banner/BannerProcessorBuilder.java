/*
 * Holds the banner ads to process and the accepted banner sizes, and build() passes both lists, as
 * given, into a new BannerProcessorOperation.
 */
package com.fyber.banner;

import com.fyber.ads.banners.NetworkBannerSize;
import com.fyber.ads.banners.internal.InternalBannerAd;

import java.util.List;

public final class BannerProcessorBuilder {
	private List<InternalBannerAd> ads;
	private List<NetworkBannerSize> bannerSizes;
	
	public BannerProcessorBuilder(List<InternalBannerAd> toShow, List<NetworkBannerSize> sizes) {
		this.ads = toShow;
		this.bannerSizes = sizes;
	}
	
	public final BannerProcessorOperation build() {
		return new BannerProcessorOperation(this.ads, this.bannerSizes);
	}
}
