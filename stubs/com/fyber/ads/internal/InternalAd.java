// Stand-in for Fyber SDK InternalAd: common type of the SDK's internal ads (never fills an ad).
package com.fyber.ads.internal;

public abstract class InternalAd {
}
