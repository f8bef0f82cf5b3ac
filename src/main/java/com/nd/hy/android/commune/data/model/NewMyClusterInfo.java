package com.nd.hy.android.commune.data.model;

/** Whether a cluster confines its study; built by CourseManager.getMyClusterInfo. */
public class NewMyClusterInfo {
    private final boolean confineEnabled;
    private final long clusterId;

    public NewMyClusterInfo(boolean confineEnabled, long clusterId) {
        this.confineEnabled = confineEnabled;
        this.clusterId = clusterId;
    }
}
