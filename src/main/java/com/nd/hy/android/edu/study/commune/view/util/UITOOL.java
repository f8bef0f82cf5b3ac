/*
 * Static helpers with no shared state except the "uitool" preferences file, which stores the
 * failure count.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

/**
 * Small UI helpers shared by the screens: toasts, phone check, page size, countdown length and the
 * stored count of failed study progress uploads.
 */
public class UITOOL {

    /** Length of the verification code countdown, in milliseconds. */
    public static final long BUTTON_COUNTDOWN = 60 * 1000;

    private static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * Eleven digits starting with 1 and a second digit from 3 to 9: 13812345678 matches, while
     * 12812345678 and 1381234567 do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String PREFS = "uitool";
    private static final String KEY_FAILURE_TIME = "failureTime";

    public static void showToast(Context context, String message) {
        // A null context drops the toast silently.
        if (context != null) {
            ToastUtils.showToast(context, message);
        }
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static String getString(boolean value) {
        return String.valueOf(value);
    }

    public static int getPageSize(int size) {
        // Zero or negative sizes fall back to 20: getPageSize(0) gives 20, getPageSize(50) gives
        // 50.
        return size > 0 ? size : DEFAULT_PAGE_SIZE;
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, 0 is returned.
            return 0;
        }
    }

    public static int getFailureTime(Context context) {
        // Defaults to 1, not 0, when nothing has been stored yet.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_FAILURE_TIME, 1);
    }

    public static void setFailureTime(int failureTime, Context context) {
        // apply writes to disk in the background, but getFailureTime right after already reads the
        // new value from memory.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_FAILURE_TIME, failureTime).apply();
    }
}
