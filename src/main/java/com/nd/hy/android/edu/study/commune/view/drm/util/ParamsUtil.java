/*
 * Small conversion helpers used by the player and download views. They parse strings with a
 * fallback value, format playback time, detect the last second of playback, and convert bytes to
 * megabytes and dp to pixels.
 */
package com.nd.hy.android.edu.study.commune.view.drm.util;

import android.content.Context;

public class ParamsUtil {

	public static final int INVALID = -1;

    /**
     * Null or non-numeric input also throws NumberFormatException, so both give INVALID (-1).
     */
    public static int getInt(String str){
    	int i;
    	try {
    		i = Integer.parseInt(str);
    	} catch (NumberFormatException e) {
    		i = INVALID;
    	}
    	return i;
    }

    public static long getLong(String str){
    	long i;
    	try {
    		i = Long.parseLong(str);
    	} catch (NumberFormatException e) {
    		// Falls back to 0, not INVALID, so a bad string cannot be told apart from "0".
    		i = 0;
    	}
    	return i;
    }

    /**
     * Drops leftover milliseconds and omits the hour field when it is zero. 3725000 gives
     * 01:02:05; 65000 gives 01:05.
     */
    public static String millsecondsToStr(int msec){
        int totalSeconds = msec / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - hours * 3600) / 60;
        int seconds = totalSeconds - hours * 3600 - minutes * 60;

        String timeStr = "";

        if (hours < 10) {
            if (hours != 0) {
                timeStr += "0" + hours + ":";
            }
        } else{
            timeStr += hours + ":";
        }

        if (minutes < 10)
            timeStr += "0" + minutes + ":";
        else
            timeStr += minutes + ":";

        if (seconds < 10)
            timeStr += "0" + seconds;
        else
            timeStr += seconds;

        return  timeStr;
    }

    public static boolean ifToEnd(int mCurrentPosition, int mDuration){
    	// Compares whole seconds only. With duration 10200, position 9500 gives 9+1 == 10 (true),
    	// while 10100 gives 11 (false).
    	return (mCurrentPosition/1000+1)==(mDuration/1000);
    }

    /**
     * 单位换算 byte 转M
     */
    public static String byteToM(long totalSize) {
        double fo = (double) totalSize;
        // 1048576 gives "1.00". String.format uses the default locale, so the decimal separator
        // may be a comma.
        return String.format("%.2f", fo / 1024 / 1024);
    }
    /**
     * dp转换为px
     */
    public static int dpToPx(Context context,int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) ((dp * scale) + 0.5f);
    }
}
