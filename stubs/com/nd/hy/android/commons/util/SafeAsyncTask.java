// Stands in for the maker's commons SafeAsyncTask: call() on a pool thread, then the outcome callbacks on the main thread.
package com.nd.hy.android.commons.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * After call() returns, onSuccess runs; if call() or onSuccess throws, onException runs instead.
 * onFinally always runs last.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void execute() {
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ResultT result = null;
                Exception error = null;
                try {
                    result = call();
                } catch (Exception e) {
                    error = e;
                }
                final ResultT finalResult = result;
                final Exception finalError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (finalError != null) {
                                onException(finalError);
                            } else {
                                try {
                                    onSuccess(finalResult);
                                } catch (Exception e) {
                                    onException(e);
                                }
                            }
                        } finally {
                            onFinally();
                        }
                    }
                });
            }
        });
    }

    protected void onSuccess(ResultT result) throws Exception {
    }

    protected void onException(Exception e) throws RuntimeException {
        Log.e("SafeAsyncTask", "Exception caught during background processing", e);
    }

    protected void onFinally() throws RuntimeException {
    }
}
