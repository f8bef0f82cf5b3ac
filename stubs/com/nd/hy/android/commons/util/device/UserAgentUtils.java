// Stands in for the maker's commons UserAgentUtils: the app's HTTP User-Agent.
package com.nd.hy.android.commons.util.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class UserAgentUtils {

    private UserAgentUtils() {
    }

    /** For example "com.example.app/1.0 (Linux; Android 15; Pixel)". */
    public static String get(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return context.getPackageName() + "/" + version
                + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
