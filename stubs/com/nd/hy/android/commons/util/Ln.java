// Stands in for the maker's commons Ln: logging to logcat.
package com.nd.hy.android.commons.util;

import android.util.Log;

public final class Ln {

    private static final String TAG = "Ln";

    private Ln() {
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }
}
