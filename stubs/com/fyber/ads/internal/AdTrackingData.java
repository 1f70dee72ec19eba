// Stand-in for Fyber SDK AdTrackingData: ad tracking data (never fills an ad).
package com.fyber.ads.internal;

public class AdTrackingData {
}
