/*
 * Stores a named source of resources for one task as an ActiveAndroid row. A handler reads the
 * name, uri and extra data, and the consume flag records whether the source has already been
 * processed. The row belongs to its task through a cascading foreign key.
 */
package com.nd.hy.android.download.core.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A source that a repository handler turns into resources of its task; consumed once done.
 */
@Table(name = "ResourceRepository", id = "_id")
public class ResourceRepository extends Model {

    @Column(name = "name")
    private String name;
    @Column(name = "uri")
    private String uri;
    /**
     * False for a new row from either constructor; it becomes true only through setConsume(true).
     */
    @Column(name = "consume")
    private boolean consume;
    @Column(name = "extraData")
    private String extraData;
    /**
     * Deleting the owning task row deletes this row through the cascade.
     */
    @Column(name = "downloadTask", onDelete = Column.ForeignKeyAction.CASCADE)
    private DownloadTask downloadTask;

    /**
     * ActiveAndroid needs this no-argument constructor to build rows loaded from the database.
     */
    public ResourceRepository() {
    }

    public ResourceRepository(String name, String uri, String extraData) {
        this.name = name;
        this.uri = uri;
        this.extraData = extraData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isConsume() {
        return consume;
    }

    public void setConsume(boolean consume) {
        this.consume = consume;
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
}
