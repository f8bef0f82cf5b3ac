package com.nd.hy.android.commune.data.cache;

/** Holds one piece of page data in memory while CacheSettings allows it; set(null) clears it. */
public class DataCache {

    private static volatile Object sData;

    public static void set(Object data) {
        sData = CacheSettings.isEnabled() ? data : null;
    }
}
