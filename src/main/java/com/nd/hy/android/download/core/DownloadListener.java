/*
 * Receives the events of download tasks, each identified by its task id. The interface has no
 * default methods, so an implementer must provide all eleven, even for events it ignores.
 */
package com.nd.hy.android.download.core;

import com.nd.hy.android.download.core.data.model.DownloadStatus;

/**
 * Download events, called by DownloadManager on the main thread.
 */
public interface DownloadListener {

    void onAdd(long taskId);

    void onStart(long taskId, int progress);

    void onPause(long taskId, DownloadStatus pausedBy);

    void onComplete(long taskId);

    void onError(long taskId, ErrorType errorType);

    void onProgress(long taskId, int progress);

    void onSpeed(long taskId, long speed);

    void onWait(long taskId);

    void onPrepared(long taskId);

    void onDeleted(long taskId);

    void onReDownload(long taskId);
}
