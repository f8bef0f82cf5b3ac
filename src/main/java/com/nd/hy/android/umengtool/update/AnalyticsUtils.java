package com.nd.hy.android.umengtool.update;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Cancels any previous toast still referenced so new messages replace old ones instead of queuing.
 * The weak reference keeps the static field from holding the toast.
 */
public class AnalyticsUtils {

    private static WeakReference<Toast> lastRef ;
    public static void showToast(Context context, int msgId) {
        if (lastRef != null) {
            Toast lastToast = lastRef.get();
            if (lastToast != null) {
                lastToast.cancel();
            }
        }
        Toast toast = Toast.makeText(context, msgId, 2000);
        toast.show();
        lastRef = new WeakReference<>(toast);
    }

}
