// Stands in for the maker's Hermes AppHelper: runs an application's start and exit lifecycle.
package com.nd.hy.android.hermes.frame;

import android.content.Context;
import android.os.Process;

import com.nd.hy.android.hermes.frame.base.HermesContext;
import com.nd.hy.android.hermes.frame.service.RequestManager;

public abstract class AppHelper {

    /** onInitialize, then afterCreate on the calling thread, then doInBackground on a new thread. */
    public void create(Context context) {
        onInitialize(context);
        afterCreate();
        new Thread(new Runnable() {
            @Override
            public void run() {
                doInBackground();
            }
        }, "AppHelper-background").start();
    }

    protected void initialize(Context context, RequestManager requestManager) {
        HermesContext.init(context);
    }

    protected abstract void onInitialize(Context context);

    protected abstract void afterCreate();

    protected void doInBackground() {
    }

    protected abstract void beforeExit();

    /** Marks the frame as no longer ready, so nothing new relies on it while the app exits. */
    public void prepareExit() {
        HermesContext.release();
    }

    public void exit() {
        beforeExit();
        Process.killProcess(Process.myPid());
    }
}
