// Stand-in for Fyber SDK NetworkOperationBuilder: builder of a NetworkOperation (never fills an ad).
package com.fyber.operations;

public abstract class NetworkOperationBuilder<O extends NetworkOperation, B extends NetworkOperationBuilder> {
    protected abstract B getBuilder();

    protected abstract O createOperation();
}
