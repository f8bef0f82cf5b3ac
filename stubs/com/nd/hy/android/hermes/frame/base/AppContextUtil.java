// Stands in for the maker's Hermes AppContextUtil: resources through the frame's application context.
package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class AppContextUtil {

    private AppContextUtil() {
    }

    public static Context getContext() {
        return HermesContext.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }
}
