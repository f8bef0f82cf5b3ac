/*
 * Defines what callers ask of the download service. Task control calls take a task id. The setter
 * calls register repository handlers, the thread factory and network preferences. The two count
 * getters report how many task threads are active and how many are queued.
 */
package com.nd.hy.android.download.core.service;

import com.nd.hy.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.hy.android.download.core.service.thread.DownloadThreadFactory;

/**
 * What DownloadManager asks of the bound service (or of InvalidDownloadService before binding).
 */
public interface IDownloadService {

    void setDefaultRepositoryHandler(AbsRepositoryHandler handler);

    void setRepositoryHandler(String name, AbsRepositoryHandler handler);

    boolean hasRepositoryHandler(String name);

    void setDownloadThreadFactory(DownloadThreadFactory factory);

    /**
     * DownloadService implements this by continuing the task's thread through its thread manager.
     */
    void start(long taskId);

    void pause(long taskId);

    void pauseAll();

    /**
     * Discards the task's downloaded resources and starts the task again.
     */
    void reDownload(long taskId);

    void delete(long taskId);

    void setDownloadOnlyWifi(boolean val);

    void setPauseOnNetworkChange(boolean val);

    void setAnalyzeDNS(boolean val);

    int getDownloadingCount();

    int getWaitingCount();
}
