/*
 * Plain mutable holder with a getter and a setter for each field and no checks; every list stays
 * null until its setter runs.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

/** Categories of the course selection with the selected length and ids, built by CourseManager. */
public class CategoryMap {
    /**
     * Sum of the selected course lengths, kept as a double so fractional lengths add up, e.g. 1.5
     * + 2 gives 3.5.
     */
    private double totalCourseLength;
    /**
     * Held next to totalCourseLength; the class itself never compares the two lengths.
     */
    private double minTotalLength;
    /**
     * Ids of the courses in the selection, as boxed Longs.
     */
    private List<Long> courseIdList;
    /**
     * Same String type as CircleCourseInfo's assessmentRequire.
     */
    private String assessmentRequire;
    /**
     * Same element type as the list in CircleCourseInfo.SyllabusIdList.
     */
    private List<Long> syllabusResIdList;
    private List<SaveCourseCategory> saveCourseCategoryList;
    /**
     * Name and id of each category, as CategoryInfo pairs.
     */
    private List<CategoryInfo> categoryInfoList;

    public double getTotalCourseLength() {
        return totalCourseLength;
    }

    public void setTotalCourseLength(double totalCourseLength) {
        this.totalCourseLength = totalCourseLength;
    }

    public double getMinTotalLength() {
        return minTotalLength;
    }

    public void setMinTotalLength(double minTotalLength) {
        this.minTotalLength = minTotalLength;
    }

    public List<Long> getCourseIdList() {
        return courseIdList;
    }

    public void setCourseIdList(List<Long> courseIdList) {
        this.courseIdList = courseIdList;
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

    public List<SaveCourseCategory> getSaveCourseCategoryList() {
        return saveCourseCategoryList;
    }

    public void setSaveCourseCategoryList(List<SaveCourseCategory> saveCourseCategoryList) {
        this.saveCourseCategoryList = saveCourseCategoryList;
    }

    public List<CategoryInfo> getCategoryInfoList() {
        return categoryInfoList;
    }

    public void setCategoryInfoList(List<CategoryInfo> categoryInfoList) {
        this.categoryInfoList = categoryInfoList;
    }
}
