// Stands in for the Gensee SDK's shared thread pool.
package com.gensee.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static ExecutorService getExecutorService() {
        return EXECUTOR;
    }
}
