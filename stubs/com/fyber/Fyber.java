// Stand-in for Fyber SDK Fyber: getConfigs() gives an executor that runs each task in place; no network (never fills an ad).
package com.fyber;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class Fyber {
    private static final Configs CONFIGS = new Configs();

    private Fyber() {
    }

    public static Configs getConfigs() {
        return CONFIGS;
    }

    public static final class Configs {
        Configs() {
        }

        public <T> Future<T> submit(Callable<T> task) {
            FutureTask<T> future = new FutureTask<T>(task);
            // Runs the task on the calling thread before returning, unlike the SDK's background
            // executor.
            future.run();
            return future;
        }
    }
}
