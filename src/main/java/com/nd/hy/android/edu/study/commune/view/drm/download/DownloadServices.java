/*
 * Keeps downloads running in the background and ties them to the device's network state. onCreate
 * registers a connectivity receiver and a stop-command receiver, then starts a timer that calls
 * DownloadController.update every second. Each connectivity change pauses or resumes all downloads
 * through DownloadController, depending on whether Wi-Fi or mobile data is present. With mobile
 * data only, the AllowMobileNetDownloadCache setting decides. A broadcast with the stop action
 * makes the service stop itself, and onDestroy then releases everything onCreate set up.
 */
package com.nd.hy.android.edu.study.commune.view.drm.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.nd.hy.android.commune.data.cache.AllowMobileNetDownloadCache;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *
 *     后台下载服务
 * </pre>
 */

public class DownloadServices extends Service {

    /**
     * Registered in onCreate and unregistered in onDestroy; it decides whether downloads pause or
     * resume after each network change.
     */
    private NetChangedReceiver netReceiver;
    CommandReceiver cmdReceiver;
    /**
     * Its one background thread runs the update task, so DownloadController.update is called off
     * the main thread.
     */
    Timer timer = new Timer();

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered, so the service runs only through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (netReceiver == null) {
            netReceiver = new NetChangedReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(netReceiver, intentFilter);

        cmdReceiver = new CommandReceiver();
        // Any broadcast with this action reaches CommandReceiver, which stops the service.
        IntentFilter filter = new IntentFilter("demo.stop.service.download");
        this.registerReceiver(cmdReceiver, filter);

        // The first run comes after a one-second delay, then one run every second until the timer
        // is cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DownloadController.update();
            }
        }, 1000, 1000);
    }

    private class CommandReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // stopSelf ends the service whatever start requests are pending; onDestroy then
            // unregisters both receivers and cancels the timer.
            DownloadServices.this.stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request sends this broadcast, including repeated starts while the service
        // already runs; the return value is the Service default.
        sendBroadcast(new Intent("demo.service.downloading"));
        return super.onStartCommand(intent, flags, startId);
    }

    // 网络变化时根据网络类型暂停或恢复下载
    class NetChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Before Lollipop the info is read per network type; from Lollipop on, every network
            // from getAllNetworks is folded into one sum.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //获取ConnectivityManager对象对应的NetworkInfo对象
                ConnectivityManager connManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                //获取wifi连接的信息
                NetworkInfo wifiNetworkInfo = connManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                //获取移动数据连接的信息
                NetworkInfo dataNetworkInfo = connManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                Log.e("TAG", "wifiInfo: ------------" + wifiNetworkInfo);
                Log.e("TAG", "dataInfo: ------------" + dataNetworkInfo);
                // Without mobile data hardware there is no mobile info; it counts as not connected.
                boolean dataConnected = dataNetworkInfo != null && dataNetworkInfo.isConnected();

                // A connected Wi-Fi network resumes downloads whatever the mobile state is; only
                // the mobile-only case checks the user's setting.
                if (wifiNetworkInfo.isConnected() && dataConnected) {
                    //wifi and data 网络都连接

                    DownloadController.resumeDownLoad();

                } else if (wifiNetworkInfo.isConnected() && !dataConnected) {
                    //只有wifi网络可用

                    DownloadController.resumeDownLoad();

                } else if (!wifiNetworkInfo.isConnected() && dataConnected) {
                    //移动流量网络可用

                    if (!AllowMobileNetDownloadCache.isChecked()) {
                        // Mobile data only: downloads pause unless mobile download is allowed,
                        // and resume when it is.
                        DownloadController.pauseAllDownload();
                    } else {
                        DownloadController.resumeDownLoad();
                    }

                } else {
                    //无网络或其他情况 对所有下载处理

                    DownloadController.pauseAllDownload();
                }
            } else {
                //获取ConnectivityManager对象对应的NetworkInfo对象
                ConnectivityManager connManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] networks = connManager.getAllNetworks();
                NetworkInfo networkInfo;
                // 移动网络未连接 +1，移动网络已连接 +2，WiFi +4
                int flag = 0;
                // Each network adds to the flag, and the sum picks the case. For example, a
                // disconnected mobile network (1) plus Wi-Fi (4) gives 5, which resumes. Wi-Fi
                // adds 4 whether it is connected or not.
                for (int i = 0; i < networks.length; i++) {
                    networkInfo = connManager.getNetworkInfo(networks[i]);
                    // A network whose info is null adds nothing to the flag.
                    if (networkInfo != null) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !networkInfo.isConnected()) {
                            flag = flag + 1;
                        }
                        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                            flag = flag + 2;
                        }
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            flag = flag + 4;
                        }
                    }

                }
                // 判断移动网络是否可用及WiFi是否可用
                switch (flag) {
                    // A sum of 0 means no mobile or Wi-Fi info was found, so every download
                    // pauses.
                    case 0:// 移动网络不可用及WiFi不可用
                        DownloadController.pauseAllDownload();
                        break;
                    case 2:// 移动网络可用及WiFi不可用

                        // The mobile-only rule is the same as in the older branch: pause unless
                        // mobile download is allowed.
                        if (!AllowMobileNetDownloadCache.isChecked()) {
                            DownloadController.pauseAllDownload();
                        } else {
                            DownloadController.resumeDownLoad();
                        }
                        break;
                    case 4:// 移动网络不可用及WiFi可用
                        DownloadController.resumeDownLoad();
                        break;
                    case 5:// 移动网络未连接及WiFi可用
                        DownloadController.resumeDownLoad();
                        break;
                    // Any other sum leaves downloads as they are: 1 for only a disconnected mobile
                    // network, or 6 for connected mobile (2) plus Wi-Fi (4).
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Goes through DownloadController.downloadingList and calls pause on each wrapper in turn.
     */
    private void pauseAllDownloader() {
        Iterator<DownloadWrapper> it = DownloadController.downloadingList.iterator();
        while (it.hasNext()) {
            DownloadWrapper wrapper = it.next();
            wrapper.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers registered in onCreate must be unregistered here, or they stay attached
        // to the destroyed service; the update timer stops with the service.
        unregisterReceiver(netReceiver);
        unregisterReceiver(cmdReceiver);
        // Cancelling stops later runs, but a run already in progress still finishes.
        timer.cancel();
    }

}
