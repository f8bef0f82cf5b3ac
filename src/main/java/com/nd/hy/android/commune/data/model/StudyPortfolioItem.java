package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** An entry of the study portfolio, cached per user name and circle. */
@Table(name = "StudyPortfolioItem")
public class StudyPortfolioItem extends Model {
    @Column(name = "userName")
    private String userName;
    @Column(name = "circleId")
    private long circleId;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }
}
