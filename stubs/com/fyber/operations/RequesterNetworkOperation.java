// Stand-in for Fyber SDK RequesterNetworkOperation: makes no network request; call() reports an I/O error through onIoError (never fills an ad).
package com.fyber.operations;

import com.fyber.ads.internal.InternalAd;
import com.fyber.utils.RequestConnector;

import java.io.IOException;
import java.util.concurrent.Callable;

public abstract class RequesterNetworkOperation extends NetworkOperation implements Callable<Object> {
    protected RequestConnector connector;
    protected boolean interstitialMode;

    protected RequesterNetworkOperation(RequestConnector connector, String placementId) {
        this.connector = connector;
    }

    @Override
    public Object call() {
        return onIoError(new IOException("no network in this stand-in"));
    }

    protected abstract int getPriority();

    protected abstract InternalAd createAd(String placementId, String response);

    protected abstract Object onIoError(IOException e);
}
