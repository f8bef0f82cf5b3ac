/*
 * Three-level wrapper: the comments are reached as
 * getCourseCommentEntryMap().getCourseCommentList().getCourseComments(), and the total count sits
 * on the middle level; any level is null when absent.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class CourseCommentEntry {
    private CourseCommentEntryMap courseCommentEntryMap;

    public CourseCommentEntryMap getCourseCommentEntryMap() {
        return courseCommentEntryMap;
    }

    public static class CourseCommentEntryMap {
        private CourseCommentList courseCommentList;
        /**
         * Held beside the list, not counted from it.
         */
        private int totalCount;

        public CourseCommentList getCourseCommentList() {
            return courseCommentList;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    public static class CourseCommentList {
        private List<CourseComment> courseComments;

        public List<CourseComment> getCourseComments() {
            return courseComments;
        }
    }
}
