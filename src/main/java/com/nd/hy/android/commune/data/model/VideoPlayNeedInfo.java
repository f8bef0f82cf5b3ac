/*
 * Mutable carrier of what playback needs, filled through setters and passed on as one object.
 * Because it is Serializable, it can travel as an Android Intent or Bundle extra.
 */
package com.nd.hy.android.commune.data.model;

import java.io.Serializable;

/**
 * What the player needs: an online URL, or a local path when offline.
 */
public class VideoPlayNeedInfo implements Serializable {
    private long courseId;
    private long resourceId;
    /**
     * This flag selects whether videoPath or videoUrl applies. Nothing here forces the other one
     * to be set, so readers should check this flag before using either.
     */
    private boolean offline;
    private String videoPath;
    private String videoUrl;
    /**
     * The field and both of its accessors are spelled resoruceTitle, so callers must use
     * getResoruceTitle and setResoruceTitle.
     */
    private String resoruceTitle;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getResoruceTitle() {
        return resoruceTitle;
    }

    public void setResoruceTitle(String resoruceTitle) {
        this.resoruceTitle = resoruceTitle;
    }
}
