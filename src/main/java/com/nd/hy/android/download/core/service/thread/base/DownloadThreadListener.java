package com.nd.hy.android.download.core.service.thread.base;

import com.nd.hy.android.download.core.data.model.DownloadTask;

/**
 * Callbacks of a task thread to DownloadThreadManager, which stores the status and sends the event.
 */
public interface DownloadThreadListener {

    void onStart(DownloadTask task);

    void onPrepared(DownloadTask task);

    void onProgress(DownloadTask task, int progress);

    void onPause(DownloadTask task);

    void onPauseForNetwork(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onError(DownloadTask task, Throwable exception);

    void onSpeed(DownloadTask task, long speed);
}
