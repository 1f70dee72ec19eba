// Stand-in for Fyber SDK AdRequestResult: result type of an ad request (never fills an ad).
package com.fyber.ads;

public class AdRequestResult<T> {
}
