// Stands in for the Tencent X5 SDK entry; this build has no X5 kernel, so web views use the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {

    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    private QbSdk() {
    }

    /** No kernel is downloaded or installed, so the listener is never called. */
    public static void setTbsListener(TbsListener listener) {
    }

    /** Reports that set-up is done and that the X5 kernel is not loaded. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
