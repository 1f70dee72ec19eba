// Stand-in for Fyber SDK AdEvent: an ad event to report (never fills an ad).
package com.fyber.ads.internal;

public class AdEvent {
}
