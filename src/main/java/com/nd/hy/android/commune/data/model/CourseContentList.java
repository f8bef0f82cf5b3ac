/*
 * Holds a list of CourseContent, handed out as the same list reference.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class CourseContentList {
    private List<CourseContent> courseContents;

    public List<CourseContent> getCourseContents() {
        return courseContents;
    }
}
