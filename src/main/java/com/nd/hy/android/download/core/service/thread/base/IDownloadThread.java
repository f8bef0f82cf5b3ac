package com.nd.hy.android.download.core.service.thread.base;

/**
 * Steps of a download thread, run by AbsDownloadThread.run().
 */
public interface IDownloadThread {

    void onPrepare();

    void onDownload() throws Exception;

    void onProgress(int progress);

    void onSpeed(long speed);

    void onComplete();

    void onError(Throwable t);

    void cancel();
}
