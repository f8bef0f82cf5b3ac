/*
 * Turns connectivity broadcasts into integer callbacks. registerReceiver subscribes a lazily
 * created inner receiver. On each broadcast, that receiver reads the active network and reports
 * wifi, mobile or no network to the listener given at construction. unregisterReceiver stops
 * delivery.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateHelper {

    /**
     * Reported when no active network exists. It is private, so listeners must compare against the
     * raw value 3.
     */
    private static final int STATE_NULL = 3;

    /**
     * 监听网络变化
     */
    public interface OnNetStateChangeListener {

        /** 网络状态改变
         * @param state 网络状态
         */
        void onNetChanged(int state);
    }

    public static final int STATE_WIFI = 1;

    public static final int STATE_MOBILE = 2;

    private static final String WIFI_INFO = "WIFI";

    private static final String MOBILE_INFO = "MOBILE";

    private OnNetStateChangeListener mListener;

    private NetWorkReceiver mReceiver;

    public NetworkStateHelper(OnNetStateChangeListener listener){
        mListener = listener;
    }

    public void registerReceiver(Context context) {
        // Reusing one receiver instance lets unregisterReceiver remove the same object that was
        // registered.
        if (mReceiver == null) {
            mReceiver = new NetWorkReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mReceiver, filter);
    }

    public void unregisterReceiver(Context context){
        // Skips the call when registerReceiver never ran, since there is no receiver to remove.
        if (mReceiver == null){
            return;
        }
        context.unregisterReceiver(mReceiver);
    }


    class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

            // An available network whose type name is neither MOBILE nor WIFI, or an unavailable
            // network, produces no callback.
            if (activeNetwork != null && activeNetwork.isAvailable() && mListener != null){
                if (MOBILE_INFO.equals(activeNetwork.getTypeName())){
                    mListener.onNetChanged(STATE_MOBILE);
                }else if (WIFI_INFO.equals(activeNetwork.getTypeName())){
                    mListener.onNetChanged(STATE_WIFI);
                }
            }else if(activeNetwork == null && mListener != null){
                // Only a missing active network reports STATE_NULL, and a null listener suppresses
                // every callback.
                mListener.onNetChanged(STATE_NULL);
            }
        }
    }

}
