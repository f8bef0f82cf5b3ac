/*
 * ActiveAndroid row recording study time on one resource in a circle. It also holds finish,
 * offline and on-demand flags and the ids of a live or recorded live course. The class has only
 * getters, so its values are set from outside it, for example by rows ActiveAndroid loads.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** Study time of a resource waiting to be uploaded, kept per user name. */
@Table(name = "StudyProgress")
public class StudyProgress extends Model {
    @Column(name = "userName")
    private String userName;
    @Column(name = "resourceId")
    private long resourceId;
    @Column(name = "circleId")
    private long circleId;
    @Column(name = "studyMins")
    private long studyMins;
    @Column(name = "finish")
    private boolean finish;
    @Column(name = "offline")
    private boolean offline;
    @Column(name = "ondemand")
    private boolean ondemand;
    /**
     * Both live ids are primitive long columns, which cannot hold null, so an unset id reads as 0.
     */
    @Column(name = "liveCourseId")
    private long liveCourseId;
    @Column(name = "liveRecordCourseId")
    private long liveRecordCourseId;

    public long getResourceId() {
        return resourceId;
    }

    public long getCircleId() {
        return circleId;
    }

    public long getStudyMins() {
        return studyMins;
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isOndemand() {
        return ondemand;
    }

    public long getLiveCourseId() {
        return liveCourseId;
    }

    public long getLiveRecordCourseId() {
        return liveRecordCourseId;
    }
}
