// Stand-in for Fyber SDK NetworkOperation: a named SDK operation; no network (never fills an ad).
package com.fyber.operations;

public abstract class NetworkOperation {
    protected abstract String getName();
}
