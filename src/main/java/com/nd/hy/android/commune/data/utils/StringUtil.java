package com.nd.hy.android.commune.data.utils;

public class StringUtil {

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
