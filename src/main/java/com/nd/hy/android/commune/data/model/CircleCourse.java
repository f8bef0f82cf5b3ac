/*
 * ActiveAndroid row for one course on the selection screen. userName, projectId, circleId,
 * syllabusId and categoryId mark the scope that a page of rows belongs to, and selected and
 * beforeSelected record the user's choice.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** A course to select, cached per user, project, circle, syllabus and category. */
@Table(name = "CircleCourse")
public class CircleCourse extends Model {
    @Column(name = "userName")
    private String userName;
    @Column(name = "projectId")
    private long projectId;
    @Column(name = "circleId")
    private long circleId;
    @Column(name = "syllabusId")
    private long syllabusId;
    /**
     * A String here, while CategoryInfo's categoryId is an int.
     */
    @Column(name = "categoryId")
    private String categoryId;
    /**
     * Boxed Long, so a course without an id reads back as null; unboxing that value into a long
     * throws NullPointerException.
     */
    @Column(name = "courseId")
    private Long courseId;
    @Column(name = "syllabusResourceId")
    private Long syllabusResourceId;
    /**
     * Only readable: no setter is declared, so it keeps the value the row was loaded or parsed
     * with.
     */
    @Column(name = "selected")
    private boolean selected;
    /**
     * Has a setter but no getter.
     */
    @Column(name = "beforeSelected")
    private boolean beforeSelected;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setSyllabusId(long syllabusId) {
        this.syllabusId = syllabusId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public Long getSyllabusResourceId() {
        return syllabusResourceId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBeforeSelected(boolean beforeSelected) {
        this.beforeSelected = beforeSelected;
    }
}
