/*
 * Holds a download record's metadata as a database entity and carries it between Android
 * components through a Parcel. writeToParcel and the Parcel constructor move the same fourteen
 * fields in the same order, and CREATOR hands that constructor to the framework when an object is
 * rebuilt from a parcel. studyProgress is not among the parceled fields, so a rebuilt copy holds
 * it as null. The remaining methods are plain getters and setters with no checks.
 */
package com.arialyy.aria.core.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.arialyy.aria.orm.DbEntity;

import java.io.Serializable;

public class DownloadInfo extends DbEntity implements Parcelable, Serializable {
    private String title;//标题
    private String titl;
    private String courseId;//课程Id
    private String courseTitle;//课程标题
    private long downsize;
    private String courseContentId;//课程明细id
    private String courseEndTime;//课程结束时间
    private String length;
    public int positionId;//位置id
    private Long circleId;
    private String studyProgress;
    public long clusterId;
    private String clusterName;
    private boolean circleIsOutOfDate = false;//是否过期,默认false
    public int versionCode;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so adding, removing or reordering a field in one method but not the other makes every later
     * read take the wrong bytes.
     */
    protected DownloadInfo(Parcel in) {
        courseId = in.readString();
        courseTitle = in.readString();
        title = in.readString();
        titl = in.readString();
        downsize = in.readLong();
        courseContentId = in.readString();
        courseEndTime = in.readString();
        length = in.readString();
        clusterName = in.readString();
        circleIsOutOfDate = in.readBoolean();
        positionId = in.readInt();
        clusterId = in.readLong();
        versionCode = in.readInt();
        // Read as a primitive long, so after a round trip circleId is never null.
        circleId = in.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back; keep the two lists
        // in step.
        dest.writeString(courseId);
        dest.writeString(courseTitle);
        dest.writeString(title);
        dest.writeString(titl);
        dest.writeLong(downsize);
        dest.writeString(courseContentId);
        dest.writeString(courseEndTime);
        dest.writeString(length);
        dest.writeString(clusterName);
        dest.writeBoolean(circleIsOutOfDate);
        dest.writeInt(positionId);
        dest.writeLong(clusterId);
        dest.writeInt(versionCode);
        // circleId is a boxed Long unboxed here, so it must be set before the object is parceled
        // or this write throws a NullPointerException.
        dest.writeLong(circleId);
    }

    /**
     * The Parcelable contract requires this static field; the framework looks it up to rebuild
     * single objects and typed arrays from a parcel.
     */
    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            // Returns an array of nulls, which the framework fills element by element.
            return new DownloadInfo[size];
        }
    };

    public Long getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }

    public long getClusterId() {
        return clusterId;
    }

    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    public boolean isCircleIsOutOfDate() {
        return circleIsOutOfDate;
    }

    public void setCircleIsOutOfDate(boolean circleIsOutOfDate) {
        this.circleIsOutOfDate = circleIsOutOfDate;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getCourseContentId() {
        return courseContentId;
    }

    public void setCourseContentId(String courseContentId) {
        this.courseContentId = courseContentId;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public long getDownsize() {
        return downsize;
    }

    public void setDownsize(long downsize) {
        this.downsize = downsize;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(String studyProgress) {
        this.studyProgress = studyProgress;
    }

    public String getTitl() {
        return titl;
    }

    public void setTitl(String titl) {
        this.titl = titl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
