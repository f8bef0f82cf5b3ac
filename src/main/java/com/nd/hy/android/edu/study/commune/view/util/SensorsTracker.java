package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;

/**
 * Entry point of the analytics tracking. No analytics server is configured for this build, so
 * init only keeps the application context and no events are sent.
 */
public class SensorsTracker {

    private static final SensorsTracker INSTANCE = new SensorsTracker();
    private Context mContext;

    public static SensorsTracker getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
