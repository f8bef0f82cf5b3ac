/*
 * Each list sits one level down in a wrapper class, so a caller reaches the courses as
 * getCircleCourseList().getCircleCourseList(); any level is null when the reply lacks it.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

/** A page of the courses to select, with the ids already selected. */
public class CircleCourseInfo {
    private CircleCourseList circleCourseList;
    /**
     * A separate int, not derived from the size of the list.
     */
    private int totalCount;
    private String assessmentRequire;
    private SyllabusIdList syllabusIdList;
    /**
     * Reuses the nested CourseIdList type of CourseLengthInfo.
     */
    private CourseLengthInfo.CourseIdList courseIdList;

    public CircleCourseList getCircleCourseList() {
        return circleCourseList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getAssessmentRequire() {
        return assessmentRequire;
    }

    public SyllabusIdList getSyllabusIdList() {
        return syllabusIdList;
    }

    public CourseLengthInfo.CourseIdList getCourseIdList() {
        return courseIdList;
    }

    public static class CircleCourseList {
        private List<CircleCourse> circleCourseList;

        public List<CircleCourse> getCircleCourseList() {
            return circleCourseList;
        }
    }

    /**
     * Holds the syllabus resource ids that are already selected, as boxed Longs.
     */
    public static class SyllabusIdList {
        private List<Long> syllabusResIdList;

        public List<Long> getSyllabusResIdList() {
            return syllabusResIdList;
        }
    }
}
