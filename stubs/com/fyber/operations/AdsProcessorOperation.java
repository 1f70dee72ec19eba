// Stand-in for Fyber SDK AdsProcessorOperation: execute() keeps the context and processes no ad, returning null (never fills an ad).
package com.fyber.operations;

import android.content.Context;

import com.fyber.ads.Ad;
import com.fyber.ads.internal.AdEvent;
import com.fyber.ads.internal.InternalAd;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Future;

public abstract class AdsProcessorOperation {
    protected WeakReference<Context> contextReference;

    protected AdsProcessorOperation(List<? extends InternalAd> ads) {
    }

    public Future execute(WeakReference<Context> contextReference) {
        this.contextReference = contextReference;
        return null;
    }

    protected abstract String getName();

    protected abstract int getPriority();

    protected abstract EventNetworkOperationBuilder createBuilder(AdEvent event);

    protected abstract Future startRequest(InternalAd ad);

    protected abstract Ad finishAd(Object result, InternalAd ad);

    protected abstract int getAdFormatId();
}
