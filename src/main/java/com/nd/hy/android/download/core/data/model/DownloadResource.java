/*
 * Stores one downloadable file as an ActiveAndroid row, with one column per field. Two foreign
 * keys tie the row to its DownloadTask and to the ResourceRepository it came from. Both keys
 * cascade on delete, so removing either parent row removes this row as well. getResId returns the
 * row id that ActiveAndroid assigns when the row is saved.
 */
package com.nd.hy.android.download.core.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One file of a task: its URI, local path, size, progress and status.
 */
@Table(name = "DownloadResource", id = "_id")
public class DownloadResource extends Model {

    @Column(name = "uri")
    private String uri;
    @Column(name = "localPath")
    private String localPath;
    @Column(name = "title")
    private String title;
    @Column(name = "fileSize")
    private long fileSize;
    @Column(name = "contentType")
    private String contentType;
    @Column(name = "progress")
    private int progress;
    @Column(name = "status")
    private DownloadStatus status;
    @Column(name = "extraData")
    private String extraData;
    /**
     * ON DELETE CASCADE: deleting the owning task row deletes this row in the database as well.
     */
    @Column(name = "downloadTask", onDelete = Column.ForeignKeyAction.CASCADE)
    private DownloadTask downloadTask;
    /**
     * Also cascades, so deleting the source repository row deletes every resource row that points
     * at it.
     */
    @Column(name = "repository", onDelete = Column.ForeignKeyAction.CASCADE)
    private ResourceRepository repository;

    /**
     * ActiveAndroid builds loaded rows through this no-argument constructor, so it must stay
     * public and empty.
     */
    public DownloadResource() {
    }

    /**
     * Leaves title, contentType, status, task and repository null and progress at 0; the caller
     * sets status and the parent links before saving.
     */
    public DownloadResource(String uri, String localPath, long fileSize, String extraData) {
        this.uri = uri;
        this.localPath = localPath;
        this.fileSize = fileSize;
        this.extraData = extraData;
    }

    /**
     * Call only after the row is saved: getId() holds the database id as a Long, and unboxing it
     * into long fails while it is still null.
     */
    public long getResId() {
        return getId();
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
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

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    public ResourceRepository getRepository() {
        return repository;
    }

    public void setRepository(ResourceRepository repository) {
        this.repository = repository;
    }
}
