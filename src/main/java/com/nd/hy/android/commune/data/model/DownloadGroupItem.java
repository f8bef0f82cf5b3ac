package com.nd.hy.android.commune.data.model;

/**
 * A course group of the download list: its title, project (cluster) and whether the project
 * circle has expired.
 */
public class DownloadGroupItem {
    private String courseTitle;
    private String clusterName;
    private boolean circleIsOutOfDate;

    public DownloadGroupItem(String courseTitle, String clusterName, boolean circleIsOutOfDate) {
        this.courseTitle = courseTitle;
        this.clusterName = clusterName;
        this.circleIsOutOfDate = circleIsOutOfDate;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getClusterName() {
        return clusterName;
    }

    public boolean isCircleIsOutOfDate() {
        return circleIsOutOfDate;
    }
}
