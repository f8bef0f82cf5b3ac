// Stands in for the maker's Hermes HermesContext: the frame's application context.
package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

public final class HermesContext {

    private static Context sContext;
    private static volatile boolean sReady;

    private HermesContext() {
    }

    public static void init(Context context) {
        sContext = context;
        sReady = true;
    }

    public static void release() {
        sReady = false;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isReady() {
        return sReady && sContext != null;
    }
}
