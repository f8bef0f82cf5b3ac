/*
 * Holds one ClusterForMobile, and nothing in this class ever assigns it.
 */
package com.nd.hy.android.commune.data.model;

public class MyClusterMap {
    private ClusterForMobile clusterForMobile;

    public ClusterForMobile getClusterForMobile() {
        return clusterForMobile;
    }
}
