// Stand-in for Fyber SDK RequestOperationBuilder: builder base of an ad request (never fills an ad).
package com.fyber.operations;

public abstract class RequestOperationBuilder {
    protected abstract String getFormatName();

    protected abstract RequestOperationBuilder self();
}
