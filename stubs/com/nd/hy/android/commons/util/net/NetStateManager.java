// Stands in for the maker's commons NetStateManager: whether a network is connected now.
package com.nd.hy.android.commons.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.hy.android.hermes.frame.base.HermesContext;

public final class NetStateManager {

    private NetStateManager() {
    }

    public static boolean onNet() {
        ConnectivityManager manager = (ConnectivityManager) HermesContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
