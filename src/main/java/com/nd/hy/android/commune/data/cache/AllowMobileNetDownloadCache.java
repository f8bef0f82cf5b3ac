package com.nd.hy.android.commune.data.cache;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/** Whether the user allows downloads over the mobile network (off unless set). */
public class AllowMobileNetDownloadCache {

    private static final String PREFS = "download_settings";
    private static final String KEY = "allow_mobile_net_download";

    public static boolean isChecked() {
        return AppContextUtil.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }
}
