/*
 * Pairs a course's content list with its CourseInfo introduction, both read through getters and
 * null unless assigned.
 */
package com.nd.hy.android.commune.data.model;

public class CourseInfoEntryMap {
    private CourseContentList courseContentList;
    private CourseInfo courseInfo;

    public CourseContentList getCourseContentList() {
        return courseContentList;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }
}
