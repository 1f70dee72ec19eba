package com.fyber.banner;

import com.fyber.ads.banners.NetworkBannerSize;
import com.fyber.operations.RequestOperationBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A public builder to ease {@link BannerRequestOperation}s instantiation.<br>
 * Aside from the base functionality provided by {@link RequestOperationBuilder}, allows setting
 * the acceptable banner sizes.
 * 
 */
public final class BannerRequestBuilder extends RequestOperationBuilder {

	/**
	 * Package-private so BannerRequestOperation can read it directly; null until setBannerSizes is
	 * called.
	 */
	List<NetworkBannerSize> bannerSizes;
	
	@Override
	protected final String getFormatName() {
		return "banner";
	}
	
	@Override
	protected final RequestOperationBuilder self() {
		return this;
	}
	
	/**
	 * Sets the list of acceptable sizes for the banner ad requested
	 * @param bannerSizes An ArrayList with  all acceptable {@link NetworkBannerSize}
	 * @return This builder instance
	 */
	public final BannerRequestBuilder setBannerSizes(ArrayList<NetworkBannerSize> bannerSizes) {
		// Stores the caller's list as is, so later changes to it can still be seen by operations
		// built afterwards.
		this.bannerSizes = bannerSizes;
		return this;
	}
}
