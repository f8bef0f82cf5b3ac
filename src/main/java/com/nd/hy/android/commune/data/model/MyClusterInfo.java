package com.nd.hy.android.commune.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MyClusterInfo {
    /** JSON "list": the same reply that CourseManager.getMyClusterInfo reads as Data.list. */
    @JsonProperty("list")
    private List<ClusterForMobile> clusterForMobileList;

    public List<ClusterForMobile> getClusterForMobileList() {
        return clusterForMobileList;
    }
}
