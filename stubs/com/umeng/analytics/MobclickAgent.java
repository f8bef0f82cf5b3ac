// Stands in for the UMeng analytics agent; nothing is collected in this build.
package com.umeng.analytics;

public final class MobclickAgent {

    public enum PageMode {
        LEGACY_AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
