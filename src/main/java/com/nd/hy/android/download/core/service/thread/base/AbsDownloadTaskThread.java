/*
 * Turns the base thread's lifecycle hooks into calls on a DownloadThreadListener for one
 * DownloadTask, and makes no call when the listener is null. A failure caused by the network
 * policy is reported as a pause, not an error. Progress is no longer reported once the task is
 * cancelled.
 */
package com.nd.hy.android.download.core.service.thread.base;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.exception.NetworkStateException;

/**
 *
 * 下载任务线程的抽象类
 */

public abstract class AbsDownloadTaskThread extends AbsDownloadThread {
    protected static final String TAG = AbsDownloadTaskThread.class.getSimpleName();

    protected DownloadTask mDownloadTask;
    protected DownloadThreadListener mListener;

    public AbsDownloadTaskThread(Context context, DownloadTask downloadTask, DownloadThreadListener listener){
        super(context);
        mDownloadTask = downloadTask;
        mListener = listener;
    }

    public long getTaskId() {
        return mDownloadTask.getTaskId();
    }

    public DownloadTask getDownloadTask() {
        return mDownloadTask;
    }

    @Override
    public void onPrepare(){
        Log.d(TAG, mDownloadTask.getTaskId() + " onStart");
        if(mListener != null){
            mListener.onStart(mDownloadTask);
        }
    }

    @Override
    public void onProgress(int progress){
        //任务已被取消则不再回调进度
        if(mInterrupt){
            return;
        }

        if(mListener != null){
            Log.d(TAG, "onProgress :" + mDownloadTask.getTaskId() + "=" + progress);
            mListener.onProgress(mDownloadTask, progress);
        }
    }

    @Override
    public void onSpeed(long speed){
        if(mListener != null){
            mListener.onSpeed(mDownloadTask, speed);
        }
    }

    @Override
    public void onComplete(){
        // Waits 250 ms before reporting completion; an interrupt during the wait is printed, and
        // completion is still reported.
        try {
            sleep(250);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(mListener != null){
            mListener.onCompleted(mDownloadTask);
        }
    }

    @Override
    public void onError(Throwable t){
        if(mListener != null){
            //网络状态不允许下载时回调暂停
            if( mError instanceof NetworkStateException){
                mListener.onPauseForNetwork(mDownloadTask);
            } else {
                mListener.onError(mDownloadTask, mError);
            }
        }
    }
}
