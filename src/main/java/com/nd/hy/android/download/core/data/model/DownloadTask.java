/*
 * Stores a download task as an ActiveAndroid row holding its title, size, progress, status and
 * error text. Child rows are not kept in fields. getResources and getRepositories query for them
 * on demand through each child's downloadTask column. isRunning groups the statuses a thread can
 * hold while it is active.
 */
package com.nd.hy.android.download.core.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

/**
 * A download task: its resources and repositories point at it and are deleted with it.
 */
@Table(name = "DownloadTask", id = "_id")
public class DownloadTask extends Model {

    @Column(name = "title")
    private String title;
    @Column(name = "description")
    private String description;
    @Column(name = "fileSize")
    private long fileSize;
    @Column(name = "progress")
    private int progress;
    @Column(name = "status")
    private DownloadStatus status;
    @Column(name = "error")
    private String error;
    @Column(name = "extraData")
    private String extraData;

    /**
     * Valid only once the row is saved, because the Long id from getId() is unboxed.
     */
    public long getTaskId() {
        return getId();
    }

    /**
     * Waiting, preparing and downloading count as running. Every pause status, completed, error,
     * undefined and a null status give false.
     */
    public boolean isRunning() {
        return status == DownloadStatus.STATUS_DOWNLOADING || status == DownloadStatus.STATUS_WAITING
                || status == DownloadStatus.STATUS_PREPARING;
    }

    /**
     * Each call runs a new query for rows whose downloadTask column holds this task's id, so the
     * list is empty for an unsaved or childless task.
     */
    public List<DownloadResource> getResources() {
        return getMany(DownloadResource.class, "downloadTask");
    }

    public List<ResourceRepository> getRepositories() {
        return getMany(ResourceRepository.class, "downloadTask");
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }


    public void setError(String error) {
        this.error = error;
    }


    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
