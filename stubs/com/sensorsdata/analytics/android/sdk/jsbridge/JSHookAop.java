// Stands in for the Sensors JS bridge hook (not in SensorsAnalyticsSDK 6.0.0); 6.0.0's helper sets up the bridge and loads the URL.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class JSHookAop {

    private JSHookAop() {
    }

    public static void loadUrl(View webView, String url) {
        SensorsDataAutoTrackHelper.loadUrl(webView, url);
    }
}
