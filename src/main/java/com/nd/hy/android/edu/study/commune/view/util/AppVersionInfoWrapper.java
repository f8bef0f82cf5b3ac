/*
 * Enum singleton that writes the running app's version code and name to preferences through SPUtil
 * and reads the stored code back.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.hy.android.base.util.app.AppVersionHelper;
import com.nd.hy.android.edu.study.commune.NewBaseHermesApp;

/**
 * The app version recorded by the previous run, kept in the default preferences.
 */
public enum AppVersionInfoWrapper {
    INSTANCE;

    private static final String KEY_VERSION_CODE = "app_version_code";
    private static final String KEY_VERSION_NAME = "app_version_name";

    /**
     * 0 when no run has been recorded yet.
     */
    public int getBeforeVersionCode() {
        return SPUtil.getInt(KEY_VERSION_CODE);
    }

    public void cacheVersionCode() {
        // Overwrites the stored code with the installed one, so getBeforeVersionCode must be read
        // before this call to see the previous run's value.
        SPUtil.putInt(KEY_VERSION_CODE, AppVersionHelper.getVersionCode(NewBaseHermesApp.getInstance()));
    }

    public void cacheVersionName() {
        Context context = NewBaseHermesApp.getInstance();
        // The lookup is for the app's own package; if it fails the stored name is left as it was.
        try {
            SPUtil.putString(KEY_VERSION_NAME,
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
