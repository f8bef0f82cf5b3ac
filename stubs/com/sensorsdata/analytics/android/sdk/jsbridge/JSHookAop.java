// Stands in for the Sensors JS bridge hook (not in SensorsAnalyticsSDK 6.0.0), called after the page load: 6.0.0's loadUrl2 sets up the bridge only.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class JSHookAop {

    private JSHookAop() {
    }

    public static void loadUrl(View webView, String url) {
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }
}
