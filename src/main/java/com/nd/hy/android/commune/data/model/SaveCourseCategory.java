package com.nd.hy.android.commune.data.model;

/** A selected course with the syllabus resource it is selected under. */
public class SaveCourseCategory {
    private final Long syllabusResourceId;
    private final Long courseId;

    public SaveCourseCategory(Long syllabusResourceId, Long courseId) {
        this.syllabusResourceId = syllabusResourceId;
        this.courseId = courseId;
    }

    public Long getSyllabusResourceId() {
        return syllabusResourceId;
    }

    public Long getCourseId() {
        return courseId;
    }
}
