/*
 * Base download thread with a fixed order in run: onPrepare, then a network check and onDownload,
 * then one final callback. A failure is kept in mError and reported through onError, a normal
 * finish through onComplete. A cancelled run gets no final callback. Cancelling only sets a flag,
 * and work stops only where checkInterrupt is called.
 */
package com.nd.hy.android.download.core.service.thread.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.hy.android.download.core.exception.InterruptTaskException;
import com.nd.hy.android.download.core.exception.NetworkStateException;
import com.nd.hy.android.download.core.service.cache.ServicePrefCache;

/**
 * 下载线程的抽象类
 */

public abstract class AbsDownloadThread extends Thread implements IDownloadThread {

    protected Context mContext;
    protected Throwable mError;
    /**
     * Volatile so that a cancel from another thread is seen by the running thread.
     */
    protected volatile boolean mInterrupt;

    public AbsDownloadThread(Context context){
        mError = null;
        mInterrupt = false;
        mContext = context;
    }

    @Override
    public void run(){
        //在子线程中执行的操作
        onPreExecute();
        doInBackground();
        onPostExecute();
    }

    protected void onPreExecute() {
        onPrepare();
    }

    protected void doInBackground(){
        // InterruptTaskException from checkInterrupt is dropped so that a cancel is not reported
        // as an error. Any other Exception is kept for onPostExecute, while an Error escapes run.
        try {
            checkNetworkTypeAvailable();
            onDownload();
        }catch (InterruptTaskException e) {
            //abandon error
        } catch (Exception e) {
            mError = e;
        }
    }

    protected void onPostExecute() {
        // A cancelled task gets no final callback, even if it failed or finished.
        if(mInterrupt){
            return;
        }

        if(mError != null){
            //Listener onError
            onError(mError);
        } else {
            //Listener onComplete
            onComplete();
        }
    }

    @Override
    public void cancel(){
        mInterrupt = true;
    }

    /**
     * 检验是否下载中断，如果是会抛出{@code InterruptTaskException}
     * <p>
     * InterruptTaskException会主动在外部屏蔽
     */
    public void checkInterrupt() throws InterruptTaskException {
        if(mInterrupt){
            throw new InterruptTaskException();
        }
    }

    /**
     * Throws only when a network is available, it is not Wi-Fi, and the saved setting allows
     * downloads on Wi-Fi only. With no active network the check passes.
     */
    public void checkNetworkTypeAvailable() throws NetworkStateException{
        ConnectivityManager connectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable()) {
            int nType = netInfo.getType();
            if(nType != ConnectivityManager.TYPE_WIFI){
                ServicePrefCache cache = new ServicePrefCache(mContext);
                if(cache.isDownloadOnlyWifi()){//非WiFi网络且设置了仅WiFi下载
                    throw new NetworkStateException();
                }
            }
        }
    }

}
