/*
 * Carries the resource id and title, course id and title, video URL and video path for one
 * download, each with a getter and setter.
 */
package com.nd.hy.android.commune.data.model;

import java.io.Serializable;

/**
 * What a course video download needs; stored as JSON in the download task's description.
 */
public class DownloadNeedInfo implements Serializable {
    private long resourceId;
    /**
     * The property is spelled resourceTile in the field and in both accessors, so callers must use
     * that spelling.
     */
    private String resourceTile;
    private long courseId;
    private String courseTitle;
    private String videoUrl;
    private String videoPath;

    /**
     * The ids are longs that default to 0 until set, while the string fields default to null.
     */
    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceTile() {
        return resourceTile;
    }

    public void setResourceTile(String resourceTile) {
        this.resourceTile = resourceTile;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
