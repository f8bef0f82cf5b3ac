// Stands in for the JiGuang share SDK entry; no JiGuang service runs in this build.
package cn.jiguang.share.android.api;

import android.content.Context;

public final class JShareInterface {

    private JShareInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
