/*
 * init reads the active network once and, on the first call only, registers a NetworkStateHelper
 * receiver on the application context; later calls only refresh currentState. The receiver's
 * callback maps helper states to NetState. Only when the new state differs from currentState does
 * it store it and notify each registered listener in turn. Listeners live in a static
 * copy-on-write list, so they can register or unregister during a notification.
 */
package com.nd.hy.android.edu.study.commune.view.util.updateStudyTimeUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.hy.android.edu.study.commune.view.util.NetworkStateHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the current network state, taken from NetworkStateHelper's broadcasts, and tells the
 * registered listeners when it changes.
 */
public class NetStateManager1 {

    public enum NetState {
        WIFI, MOBILE, NOWAY
    }

    public static NetState currentState = NetState.NOWAY;

    private static final List<OnNetStateChangedListener> sListeners = new CopyOnWriteArrayList<>();
    private static NetworkStateHelper sHelper;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isAvailable, not isConnected, decides NOWAY here, and every type other than Wi-Fi, e.g.
        // ethernet, counts as MOBILE.
        currentState = info == null || !info.isAvailable() ? NetState.NOWAY
                : info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.WIFI : NetState.MOBILE;
        if (sHelper == null) {
            sHelper = new NetworkStateHelper(new NetworkStateHelper.OnNetStateChangeListener() {
                @Override
                public void onNetChanged(int state) {
                    // Every helper state other than STATE_WIFI or STATE_MOBILE becomes NOWAY.
                    NetState netState = state == NetworkStateHelper.STATE_WIFI ? NetState.WIFI
                            : state == NetworkStateHelper.STATE_MOBILE ? NetState.MOBILE : NetState.NOWAY;
                    // Repeated broadcasts of the same state are ignored: two WIFI broadcasts in a
                    // row notify listeners at most once.
                    if (netState != currentState) {
                        currentState = netState;
                        for (OnNetStateChangedListener listener : sListeners) {
                            listener.onNetStateChange(netState);
                        }
                    }
                }
            });
            // Registered with the application context, so the receiver is not tied to any single
            // activity.
            sHelper.registerReceiver(app);
        }
    }

    public static void register(OnNetStateChangedListener listener) {
        sListeners.add(listener);
    }

    public static void unregister(OnNetStateChangedListener listener) {
        sListeners.remove(listener);
    }
}
