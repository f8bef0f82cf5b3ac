package com.nd.hy.android.commune.data.cache;

/** Switches the in-memory DataCache on or off. */
public class CacheSettings {

    private static volatile boolean sEnabled;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    static boolean isEnabled() {
        return sEnabled;
    }
}
