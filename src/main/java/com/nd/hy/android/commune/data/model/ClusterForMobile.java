/*
 * ActiveAndroid row for one of the user's projects. ProjectDao filters the rows by userName and
 * picks the one with selected set, falling back to the first row, and Config.getProjectId reads
 * that row's circleId.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

/** A project (circle) of the user, cached per user name; the selected one is the current project. */
@Table(name = "ClusterForMobile")
public class ClusterForMobile extends Model {
    @Column(name = "userName")
    private String userName;
    @Column(name = "circleId")
    private long circleId;
    @Column(name = "selected")
    private boolean selected;
    /**
     * Key of this project in UserHelp's map of projects by chat group.
     */
    @Column(name = "chatGroupId")
    private String chatGroupId;
    /**
     * A nested object, not a plain value; its statistics are reached as
     * getMyCircleStatisticInfo().getStatisticList().
     */
    @Column(name = "myCircleStatisticInfo")
    private MyCircleStatisticInfo myCircleStatisticInfo;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCircleId() {
        return circleId;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Marking one row selected makes it the current project for ProjectDao.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public MyCircleStatisticInfo getMyCircleStatisticInfo() {
        return myCircleStatisticInfo;
    }

    public static class MyCircleStatisticInfo {
        private List<MyCircleStatistic> statisticList;

        public List<MyCircleStatistic> getStatisticList() {
            return statisticList;
        }
    }
}
