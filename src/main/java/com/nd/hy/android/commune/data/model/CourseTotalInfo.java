/*
 * Collects a list of circle courses with a total count, the assessment requirement as a string and
 * ids of syllabus resources, each field having a getter and setter.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

/** Result of CourseService.getResSelectionCourseInPage, filled by CourseManager. */
public class CourseTotalInfo {
    /**
     * Holds the list reference passed to setDataList, and getDataList hands back that same list,
     * so changes made through either are shared.
     */
    private List<CircleCourse> dataList;
    private int totalCount;
    private String assessmentRequire;
    private List<Long> syllabusResIdList;

    public List<CircleCourse> getDataList() {
        return dataList;
    }

    public void setDataList(List<CircleCourse> dataList) {
        this.dataList = dataList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getAssessmentRequire() {
        return assessmentRequire;
    }

    public void setAssessmentRequire(String assessmentRequire) {
        this.assessmentRequire = assessmentRequire;
    }

    public List<Long> getSyllabusResIdList() {
        return syllabusResIdList;
    }

    public void setSyllabusResIdList(List<Long> syllabusResIdList) {
        this.syllabusResIdList = syllabusResIdList;
    }
}
