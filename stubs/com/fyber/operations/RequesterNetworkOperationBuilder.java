// Stand-in for Fyber SDK RequesterNetworkOperationBuilder: keeps the connector and placement for build() (never fills an ad).
package com.fyber.operations;

import com.fyber.utils.RequestConnector;

public abstract class RequesterNetworkOperationBuilder<R extends RequesterNetworkOperation, B extends RequesterNetworkOperationBuilder<R, B>> {
    protected RequestConnector connector;
    protected String placementId;

    protected RequesterNetworkOperationBuilder(RequestConnector connector, String placementId) {
        this.connector = connector;
        this.placementId = placementId;
    }
}
