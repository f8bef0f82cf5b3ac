/*
 * Wrapper whose one field holds a CircleCourseInfo page.
 */
package com.nd.hy.android.commune.data.model;

public class CircleCourseEntryMap {
    private CircleCourseInfo circleCourseInfo;

    public CircleCourseInfo getCircleCourseInfo() {
        return circleCourseInfo;
    }
}
