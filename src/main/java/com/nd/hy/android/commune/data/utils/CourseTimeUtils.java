package com.nd.hy.android.commune.data.utils;

public class CourseTimeUtils {

    /** A length in seconds as whole minutes, rounded up, e.g. "90" gives "2分钟"; other text is returned as is. */
    public static String fomatTime2Minutes(String seconds) {
        try {
            long s = (long) Math.ceil(Double.parseDouble(seconds.trim()));
            return (s + 59) / 60 + "分钟";
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
