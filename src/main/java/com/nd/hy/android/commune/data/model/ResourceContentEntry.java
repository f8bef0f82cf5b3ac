/*
 * Two-level holder around one CourseContent, read as getResourceContentMap().getCourseContent().
 * Neither level is assigned in this class, so either can be null.
 */
package com.nd.hy.android.commune.data.model;

public class ResourceContentEntry {
    private ResourceContentMap resourceContentMap;

    public ResourceContentMap getResourceContentMap() {
        return resourceContentMap;
    }

    public static class ResourceContentMap {
        private CourseContent courseContent;

        public CourseContent getCourseContent() {
            return courseContent;
        }
    }
}
