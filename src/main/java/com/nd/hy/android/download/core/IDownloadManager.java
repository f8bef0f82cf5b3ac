/*
 * Lays out the download engine's API. Setup covers repository handlers, the thread factory, and
 * the Wi-Fi, network-change and DNS flags. Tasks are created with add and then driven by their
 * long id through start, pause, reDownload and delete, each with a single-id and a list overload.
 * Listeners, task lookups and counts of running and waiting tasks complete it.
 */
package com.nd.hy.android.download.core;

import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.hy.android.download.core.service.thread.DownloadThreadFactory;

import java.util.List;

/**
 * Public operations of the download engine.
 */
public interface IDownloadManager {

    void setDefaultRepositoryHandler(AbsRepositoryHandler repositoryHandler);

    void setRepositoryHandler(String host, AbsRepositoryHandler repositoryHandler);

    boolean hasRepositoryHandler(String host);

    void setDownloadThreadFactory(DownloadThreadFactory downloadThreadFactory);

    /**
     * Builds a task from the creator and returns it. Every later operation refers to the task only
     * by its id.
     */
    DownloadTask add(TaskCreator taskCreator);

    void start(long taskId);

    void start(List<Long> taskIds);

    void pause(long taskId);

    void pause(List<Long> taskIds);

    void pauseAll();

    void reDownload(long taskId);

    void reDownload(List<Long> taskIds);

    /**
     * The boolean decides whether the task's resources are deleted along with the task; the list
     * overload applies the same choice to every id.
     */
    void delete(long taskId, boolean deleteResources);

    void delete(List<Long> taskIds, boolean deleteResources);

    DownloadTask getDownloadTask(long taskId);

    List<DownloadTask> getDownloadTasks(String category);

    void addDownloadListener(DownloadListener downloadListener);

    void removeDownloadListener(DownloadListener downloadListener);

    String getRootDownloadDirectory();

    boolean isDownloadOnlyWifi();

    void setDownloadOnlyWifi(boolean downloadOnlyWifi);

    boolean isPauseOnNetworkChange();

    void setPauseOnNetworkChange(boolean pauseOnNetworkChange);

    boolean isAnalyzeDNS();

    void setAnalyzeDNS(boolean analyzeDNS);

    int getDownloadingCount();

    int getWaitingCount();

    void finish();
}
