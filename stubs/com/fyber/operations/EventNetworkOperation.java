// Stand-in for Fyber SDK EventNetworkOperation: an ad event report that is never sent (never fills an ad).
package com.fyber.operations;

public abstract class EventNetworkOperation extends NetworkOperation {
    protected EventNetworkOperation(EventNetworkOperationBuilder builder) {
    }
}
