package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A course's introduction, cached per user name (column userName) and course. */
@Table(name = "CourseInfo")
public class CourseInfo extends Model {
    @Column(name = "userName")
    private String userId;
    @Column(name = "courseId")
    @JsonProperty("courseId")
    private long courseId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
