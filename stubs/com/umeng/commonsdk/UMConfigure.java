// Stands in for the UMeng common SDK set-up; nothing is collected in this build.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
