package com.nd.hy.android.commune.data.model;

/** The project a study card was bound to. */
public class useCourseCardClusterDTO {
    private boolean confineEnabled;
    private long circlePlanStatus;
    private int ttcdw;

    public boolean isConfineEnabled() {
        return confineEnabled;
    }

    public long getCirclePlanStatus() {
        return circlePlanStatus;
    }

    public int getTtcdw() {
        return ttcdw;
    }
}
