// Stands in for the JiGuang SDK's collection authorisation; no JiGuang service runs in this build.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
    }
}
