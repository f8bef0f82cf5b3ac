package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** A notice or plan of a circle, cached per user name, circle and type (column noticePlanType). */
@Table(name = "NoticeAndPlan")
public class NoticeAndPlan extends Model {
    @Column(name = "userName")
    private String userName;
    @Column(name = "circleId")
    private long circleId;
    @Column(name = "noticePlanType")
    private String type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
