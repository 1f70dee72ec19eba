// Stand-in for Fyber SDK NetworkBannerSize: an accepted banner size (never fills an ad).
package com.fyber.ads.banners;

public class NetworkBannerSize {
}
