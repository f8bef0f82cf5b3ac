/*
 * Wrappers around android.util.Log that add a fixed prefix to each tag and a level marker to each
 * message, all gated by one constant flag.
 */
package jzvd.custom;

import android.util.Log;

public class LogUtils {

    /**
     * Being static final, setting this false makes every method here do nothing.
     */
    private static final boolean IF_DEBUGE =true; //是否可打印调试

    public static void logd(String tag, String logInfo) {
        if (IF_DEBUGE) {
            Log.d("whq--" + tag, "--logd--: " + logInfo);
        }
    }

    public static void logw(String tag, String logInfo) {
        if (IF_DEBUGE) {
            Log.w("whq--" + tag, "--logw--: " + logInfo);
        }
    }

    public static void logI(String tag, String logInfo) {
        if (IF_DEBUGE) {
            Log.i("whq--" + tag, "--logI--: " + logInfo);
        }
    }

    public static void loge(String tag, String logInfo) {
        if (IF_DEBUGE) {
            Log.e("whq--" + tag, "--loge--: " + logInfo);
        }
    }

    public static void logv(String tag, String logInfo) {
        if (IF_DEBUGE) {
            Log.v("whq--" + tag, "--logv--: " + logInfo);
        }
    }

    /**
     * Unlike the other methods, the message is logged as given, with only the tag prefixed, and
     * the throwable's stack trace goes to the error log.
     */
    public static void logException(String tag, String logInfo, Throwable throwable) {
        if (IF_DEBUGE) {
            Log.e("whq--" + tag, logInfo, throwable);
        }
    }

    public static void logException(String tag, Throwable throwable) {
        if (IF_DEBUGE) {
            Log.e("whq--" + tag, "--logException--: ", throwable);
        }
    }
}
