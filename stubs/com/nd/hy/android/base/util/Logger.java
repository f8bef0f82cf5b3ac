// Stands in for the maker's base Logger: logging to logcat.
package com.nd.hy.android.base.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
