/*
 * Android service that hands itself to bound clients as IDownloadService. Task control calls go to
 * the DownloadThreadManager created in onCreate. Handler and thread-factory settings go to the
 * process-wide RepositoryManager and DownloadThreadConfig. A connectivity receiver lives from
 * onCreate to onDestroy and checks the ServicePrefCache settings on each network broadcast.
 * reDownload and delete stop the task's thread before changing stored data, then broadcast an
 * EventDispatcher event.
 */
package com.nd.hy.android.download.core.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import com.nd.hy.android.download.core.data.loader.DownloadTaskDao;
import com.nd.hy.android.download.core.service.cache.ServicePrefCache;
import com.nd.hy.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.hy.android.download.core.service.repository.RepositoryManager;
import com.nd.hy.android.download.core.service.thread.DownloadThreadConfig;
import com.nd.hy.android.download.core.service.thread.DownloadThreadFactory;

/**
 * The bound service that runs the task threads through DownloadThreadManager and applies the
 * network settings when the connection changes.
 */
public class DownloadService extends Service implements IDownloadService {

    private final DownloadServiceBinder mBinder = new DownloadServiceBinder();
    private DownloadThreadManager mThreadManager;
    /**
     * The WiFi-only check takes priority. Off WiFi with that setting on, tasks get the
     * network-type error, and pause-on-change is not checked at all.
     */
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read again on every broadcast, so a setting changed while the service runs applies
            // to the next network event.
            ServicePrefCache cache = new ServicePrefCache(context);
            if (cache.isDownloadOnlyWifi() && !isWifi()) {
                mThreadManager.callOnNetworkTypeError();
            } else if (cache.isPauseOnNetworkChange() && !isInitialStickyBroadcast()) {
                mThreadManager.callOnNetworkChange();
            }
        }
    };

    /**
     * Clients receive the service through the interface type, so they only reach the
     * IDownloadService methods.
     */
    public class DownloadServiceBinder extends Binder {
        public IDownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is created before the receiver is registered, because the receiver calls
        // into mThreadManager.
        mThreadManager = new DownloadThreadManager(this);
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Unregistering before close() keeps a late network broadcast from reaching a closed
        // thread manager.
        unregisterReceiver(mNetworkReceiver);
        mThreadManager.close();
        super.onDestroy();
    }

    /**
     * Returns true when there is no active network (info is null), so having no connection never
     * raises the network-type error. Only a non-WiFi active network, such as mobile data, gives
     * false.
     */
    private boolean isWifi() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public void setDefaultRepositoryHandler(AbsRepositoryHandler handler) {
        RepositoryManager.getInstance().setDefaultHandler(handler);
    }

    @Override
    public void setRepositoryHandler(String name, AbsRepositoryHandler handler) {
        RepositoryManager.getInstance().setHandler(name, handler);
    }

    @Override
    public boolean hasRepositoryHandler(String name) {
        return RepositoryManager.getInstance().hasHandler(name);
    }

    @Override
    public void setDownloadThreadFactory(DownloadThreadFactory factory) {
        DownloadThreadConfig.setDownloadThreadFactory(factory);
    }

    @Override
    public void start(long taskId) {
        mThreadManager.continueDownloadThread(taskId);
    }

    @Override
    public void pause(long taskId) {
        mThreadManager.pauseThread(taskId);
    }

    @Override
    public void pauseAll() {
        mThreadManager.pauseAllThread();
    }

    @Override
    public void reDownload(long taskId) {
        // Steps run in order: stop and remove the thread, clear the stored resources, broadcast
        // the re-download event, then start the task again through continueDownloadThread.
        mThreadManager.deleteDownloadThread(taskId);
        DownloadTaskDao.clearResource(taskId);
        new EventDispatcher().reDownload(taskId).send(this);
        start(taskId);
    }

    @Override
    public void delete(long taskId) {
        // The thread is removed before the task row is deleted, and the delete event is sent last.
        mThreadManager.deleteDownloadThread(taskId);
        DownloadTaskDao.deleteTask(taskId);
        new EventDispatcher().delete(taskId).send(this);
    }

    @Override
    public void setDownloadOnlyWifi(boolean val) {
        // Acts only when the setting is turned on while off WiFi. Turning it off here resumes
        // nothing.
        if (val && !isWifi()) {
            mThreadManager.callOnNetworkTypeError();
        }
    }

    @Override
    public void setPauseOnNetworkChange(boolean val) {
        // Stored by DownloadManager in ServicePrefCache, which the network receiver reads.
    }

    @Override
    public void setAnalyzeDNS(boolean val) {
        // Stored by DownloadManager in ServicePrefCache, which each new file thread reads.
    }

    @Override
    public int getDownloadingCount() {
        return mThreadManager.getDownloadingThreadCount();
    }

    @Override
    public int getWaitingCount() {
        return mThreadManager.getWaitingThreadCount();
    }
}
