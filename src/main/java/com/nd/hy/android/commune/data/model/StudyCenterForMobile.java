/*
 * ActiveAndroid row for one study-center course. Its five setters tag the row with the user,
 * project, circle, syllabus and completion values that later queries filter on.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** A course of the study center, cached per user, project, circle, syllabus and completion. */
@Table(name = "StudyCenterForMobile")
public class StudyCenterForMobile extends Model {
    @Column(name = "userName")
    private String userName;
    @Column(name = "projectId")
    private long projectId;
    @Column(name = "circleId")
    private long circleId;
    @Column(name = "syllabusId")
    private long syllabusId;
    /**
     * Completion is stored as a String, not a boolean, so any query on it must match the stored
     * text exactly.
     */
    @Column(name = "isCompleted")
    private String isCompleted;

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

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }
}
