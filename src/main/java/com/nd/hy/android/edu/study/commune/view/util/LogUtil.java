/*
 * Error-level logging; String.valueOf makes a null msg log as the text "null".
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
