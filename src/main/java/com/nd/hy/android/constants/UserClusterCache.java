/*
 * Keeps two process-wide Hashtable caches keyed by String, one of SimpleUser and one of
 * ClusterForMobile, reachable through the public static fields or the getters. Hashtable
 * synchronizes each single call, but a check followed by a put is not atomic.
 */
package com.nd.hy.android.constants;

import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.commune.data.model.SimpleUser;

import java.util.Hashtable;

/**
 * 用户、圈子缓存MAP
 */

public class UserClusterCache {


    public static Hashtable<String, SimpleUser> userCache = new Hashtable<>();
    public static Hashtable<String, ClusterForMobile> clusterCache = new Hashtable<>();

    public static Hashtable<String, ClusterForMobile> getClusterCache() {
            return clusterCache;
        }

    public static Hashtable<String, SimpleUser> getUserCache() {
        return userCache;
    }

    /**
     * Replaces the whole cluster map; references taken earlier from getClusterCache keep pointing
     * at the old one.
     */
    public static void setClusterCache(Hashtable<String, ClusterForMobile> clusterCache) {
        UserClusterCache.clusterCache = clusterCache;
    }


}
