/*
 * Carries a cluster id, a circle id and the circlemanager flag. The constructor sets all three
 * once, and the class has no getters.
 */
package com.nd.hy.android.commune.data.model;

public class ProjectClassPush {
    private long clusterId;
    private long circleId;
    private boolean circlemanager;

    public ProjectClassPush(long clusterId, long circleId, boolean circlemanager) {
        this.clusterId = clusterId;
        this.circleId = circleId;
        this.circlemanager = circlemanager;
    }
}
