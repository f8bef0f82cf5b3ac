package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** A study statistic of a circle by syllabus type, cached per user name. */
@Table(name = "MyCircleStatistic")
public class MyCircleStatistic extends Model {
    @Column(name = "userName")
    private String userName;
    @Column(name = "syllabusType")
    private String syllabusType;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSyllabusType() {
        return syllabusType;
    }
}
