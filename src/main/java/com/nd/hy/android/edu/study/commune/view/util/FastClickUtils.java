package com.nd.hy.android.edu.study.commune.view.util;

import android.os.SystemClock;

/**
 * Tells a tap that follows the last accepted one too closely; such taps are not counted as accepted.
 */
public class FastClickUtils {

    private static final long DOUBLE_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastClick(DOUBLE_CLICK_INTERVAL);
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.uptimeMillis();
        long passed = now - lastClickTime;
        if (lastClickTime != 0 && passed > 0 && passed < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
