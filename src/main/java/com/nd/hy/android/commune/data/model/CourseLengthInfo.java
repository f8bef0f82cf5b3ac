/*
 * Reports study totals as doubles alongside the ids of the selected courses, which sit one level
 * down in CourseIdList.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

/** Study length of the selected courses and the least length required. */
public class CourseLengthInfo {
    private double totalLength;
    private double minTotalLength;
    private CourseIdList selectedCourseIdList;

    public double getTotalLength() {
        return totalLength;
    }

    public double getMinTotalLength() {
        return minTotalLength;
    }

    public CourseIdList getSelectedCourseIdList() {
        return selectedCourseIdList;
    }

    /**
     * Wraps the selected course ids as boxed Long values, so entries in the list can be null.
     */
    public static class CourseIdList {
        private List<Long> courseIdList;

        public List<Long> getCourseIdList() {
            return courseIdList;
        }
    }
}
