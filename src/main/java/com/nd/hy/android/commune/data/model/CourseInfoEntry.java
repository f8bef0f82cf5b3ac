/*
 * Wraps one CourseInfoEntryMap, which holds a course's contents and introduction.
 */
package com.nd.hy.android.commune.data.model;

public class CourseInfoEntry {
    private CourseInfoEntryMap courseInfoEntryMap;

    public CourseInfoEntryMap getCourseInfoEntryMap() {
        return courseInfoEntryMap;
    }
}
