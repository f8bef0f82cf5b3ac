// Stands in for the maker's base AppVersionHelper: the installed app's version code.
package com.nd.hy.android.base.util.app;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionHelper {

    private AppVersionHelper() {
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
