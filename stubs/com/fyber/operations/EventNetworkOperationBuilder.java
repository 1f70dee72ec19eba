// Stand-in for Fyber SDK EventNetworkOperationBuilder: builder of an ad event report (never fills an ad).
package com.fyber.operations;

import com.fyber.ads.internal.AdEvent;

public abstract class EventNetworkOperationBuilder<O extends EventNetworkOperation, B extends EventNetworkOperationBuilder>
        extends NetworkOperationBuilder<O, B> {
    protected EventNetworkOperationBuilder(AdEvent event) {
    }

    protected abstract String getFormatName();

    protected abstract String getTrackingName();

    protected abstract String getDefaultId();
}
