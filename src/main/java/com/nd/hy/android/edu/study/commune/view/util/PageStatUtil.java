package com.nd.hy.android.edu.study.commune.view.util;

import android.app.Activity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/** Page statistics: a shown screen is reported as a page view. */
public class PageStatUtil {

    public static void onResume(Activity activity) {
        SensorsDataAPI.sharedInstance().trackViewScreen(activity);
    }
}
