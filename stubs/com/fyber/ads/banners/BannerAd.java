// Stand-in for Fyber SDK BannerAd: a banner ad type (never fills an ad).
package com.fyber.ads.banners;

import com.fyber.ads.Ad;

public class BannerAd extends Ad {
}
