// Stand-in for Fyber SDK RequestOperation: the shape of an ad request; nothing starts it and no network is used (never fills an ad).
package com.fyber.operations;

import android.content.Context;

import com.fyber.ads.Ad;
import com.fyber.ads.internal.AdEvent;
import com.fyber.ads.internal.AdTrackingData;
import com.fyber.requesters.Callback;
import com.fyber.utils.RequestConnector;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Future;

public abstract class RequestOperation {
    protected RequestConnector connector;
    protected WeakReference<Context> contextReference;
    protected Callback callback;
    protected boolean bannerMode;

    protected RequestOperation(RequestOperationBuilder builder) {
    }

    protected abstract Future requestAds(String placementId);

    protected abstract Future processAds(List ads);

    protected abstract int getPriority();

    protected abstract void notifyNotAvailable();

    protected abstract EventNetworkOperationBuilder createBuilder(AdEvent event);

    protected abstract void deliverAd(Ad ad);

    protected abstract void trackAd(AdTrackingData tracker);
}
