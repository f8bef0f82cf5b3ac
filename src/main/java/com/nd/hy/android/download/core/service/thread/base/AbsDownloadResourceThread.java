/*
 * Base for the worker that downloads one resource. It does not extend Thread; DownloadTaskThread
 * calls download() directly on its own thread.
 */
package com.nd.hy.android.download.core.service.thread.base;

import android.content.Context;

import com.nd.hy.android.download.core.data.model.DownloadResource;

/**
 * 单个文件的下载线程
 */
public abstract class AbsDownloadResourceThread {
    protected Context mContext;
    protected DownloadResource mDownloadResource;
    protected DownloadTaskThreadDelegate mDownloadTaskThreadDelegate;

    public AbsDownloadResourceThread(Context context, DownloadResource resource, DownloadTaskThreadDelegate parent) {
        this.mContext = context;
        this.mDownloadResource = resource;
        this.mDownloadTaskThreadDelegate = parent;
    }

    public abstract void download() throws Exception;

    /*
     * 返回文件大小计算的结果
     */
    public long getFileSize() throws Exception{
        // This is the unknown-size marker that DownloadTaskThread checks for; subclasses override
        // the method to report a real size.
        return -2;//-2标示文件大小未知的情况
    }

}
