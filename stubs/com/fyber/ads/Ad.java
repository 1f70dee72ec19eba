// Stand-in for Fyber SDK com.fyber.ads.Ad: common type of banner and interstitial ads (never fills an ad).
package com.fyber.ads;

public abstract class Ad {
}
