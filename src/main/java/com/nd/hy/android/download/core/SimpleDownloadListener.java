/*
 * Implements, as an empty body, each DownloadListener callback that DownloadManager dispatches, so
 * a subclass overrides only the events it cares about. Because DownloadManager holds listeners
 * weakly, the caller must keep its own reference to an instance, unless it is registered through
 * setDownloadCallback.
 */
package com.nd.hy.android.download.core;

import com.nd.hy.android.download.core.data.model.DownloadStatus;

public class SimpleDownloadListener implements DownloadListener {

    @Override
    public void onAdd(long taskId) {

    }

    @Override
    public void onStart(long taskId, int progress) {

    }

    @Override
    public void onPause(long taskId, DownloadStatus pausedBy) {

    }

    @Override
    public void onComplete(long taskId) {

    }

    @Override
    public void onError(long taskId, ErrorType errorType) {

    }

    @Override
    public void onProgress(long taskId, int progress) {

    }

    @Override
    public void onSpeed(long taskId, long speed) {

    }

    @Override
    public void onWait(long taskId) {

    }

    @Override
    public void onPrepared(long taskId) {

    }

    @Override
    public void onDeleted(long taskId) {

    }

    @Override
    public void onReDownload(long taskId) {

    }
}
