/*
 * ActiveAndroid row for one notice or plan detail. Its three setters fill the key columns before
 * saving, so the cached row can later be found by user, circle and notice id.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** Detail of a notice or plan, cached per user name, circle and notice id. */
@Table(name = "NoticePlanDetail")
public class NoticePlanDetail extends Model {
    @Column(name = "userName")
    private String userName;
    @Column(name = "circleId")
    private long circleId;
    /**
     * No unique constraint is declared on these key columns, so nothing here stops two rows
     * holding the same detail.
     */
    @Column(name = "noticeAndPlanId")
    private long noticeAndPlanId;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setNoticeAndPlanId(long noticeAndPlanId) {
        this.noticeAndPlanId = noticeAndPlanId;
    }
}
