package com.nd.hy.android.umengtool.update;

import android.content.Context;
import android.widget.Toast;

/**
 * Cancels the previous toast so new messages replace old ones instead of queuing. The toast is
 * held strongly (a weak one may be collected while still showing) and made on the application
 * context, so the static field holds no activity.
 */
public class AnalyticsUtils {

    private static Toast lastToast ;
    public static void showToast(Context context, int msgId) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msgId, 2000);
        toast.show();
        lastToast = toast;
    }

}
