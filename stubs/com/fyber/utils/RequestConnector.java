// Stand-in for Fyber SDK RequestConnector: connects to nothing (never fills an ad).
package com.fyber.utils;

public class RequestConnector {
}
