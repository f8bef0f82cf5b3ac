/*
 * Reply of ClientApi.useCourseCard. Callers reach the bound project through
 * getUseCourseCardMap().getClusterDTO(), and each getter returns null if its field was never set.
 */
package com.nd.hy.android.commune.data.model;

public class useCourseCardEntry {
    private UseCourseCardMap useCourseCardMap;

    public UseCourseCardMap getUseCourseCardMap() {
        return useCourseCardMap;
    }

    public static class UseCourseCardMap {
        private useCourseCardClusterDTO clusterDTO;

        public useCourseCardClusterDTO getClusterDTO() {
            return clusterDTO;
        }
    }
}
