/*
 * Wraps one CourseLengthInfo, reached through a single getter.
 */
package com.nd.hy.android.commune.data.model;

public class CourseLengthInfoMap {
    private CourseLengthInfo courseLengthInfo;

    public CourseLengthInfo getCourseLengthInfo() {
        return courseLengthInfo;
    }
}
