/*
 * Builds the concrete thread objects: a DownloadTaskThread per task, a DownloadFileThread per
 * resource and a DeleteFileThread to remove a resource.
 */
package com.nd.hy.android.download.core.service.thread;

import android.content.Context;

import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.service.thread.base.AbsDeleteResourceThread;
import com.nd.hy.android.download.core.service.thread.base.AbsDownloadResourceThread;
import com.nd.hy.android.download.core.service.thread.base.AbsDownloadTaskThread;
import com.nd.hy.android.download.core.service.thread.base.DownloadTaskThreadDelegate;
import com.nd.hy.android.download.core.service.thread.base.DownloadThreadListener;

public class DownloadThreadFactory {

    public AbsDownloadTaskThread createTaskThread(Context context, DownloadTask task, DownloadThreadListener listener) {
        return new DownloadTaskThread(context, task, listener);
    }

    /**
     * DownloadTaskThread, through the configured factory, calls this both to download a resource
     * and only to read its size; each call builds a new object.
     */
    public AbsDownloadResourceThread createResourceThread(Context context, DownloadResource resource, DownloadTaskThreadDelegate delegate) {
        return new DownloadFileThread(context, resource, delegate);
    }

    public AbsDeleteResourceThread createDeleteResourceThread(DownloadResource resource) {
        return new DeleteFileThread(resource);
    }
}
