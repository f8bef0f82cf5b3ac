// Stands in for the Gensee SDK's logger: logging to logcat.
package com.gensee.utils;

import android.util.Log;

public final class GenseeLog {

    private GenseeLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
