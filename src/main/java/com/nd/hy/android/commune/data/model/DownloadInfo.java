/*
 * Holds one download record as an ActiveAndroid Model, so each @Column field maps to a table
 * column and is written when the model is saved; createTime has no @Column and so exists only in
 * memory. Apart from getStatusInfo and getProgressText, which turn raw values into display text,
 * the methods are plain accessors over those fields. getNewDownloadInfo builds a separate instance
 * that carries a copy of every field.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import java.io.Serializable;
import java.util.Date;

public class DownloadInfo  extends Model implements Serializable{
    /**
     * versionCode, clusterId and positionId are public as well as having accessors, so writes can
     * bypass the setters.
     */
    @Column
    public int versionCode; //versionCode

    @Column
    public long clusterId; //clusterId
    @Column
    public int positionId;
    @Column
    private boolean circleIsOutOfDate;//圈子是否过期
    /**
     * circleId is a boxed Long, so it may be null, unlike the primitive clusterId above.
     */
    @Column
    private Long circleId;

    @Column
    private String courseEndTime;//课程结束时间

    @Column
    private String length; //视频长短

    @Column
    private String clusterName; //版块名称

    /**
     * Column names are given explicitly only for userName and dId; the other columns use
     * ActiveAndroid's default naming.
     */
    @Column(name = "userName")
    private String userName;
    @Column
    private int studyPosition;
    @Column
    private String studyProgress; //学习版块学习进度

    @Column
    private String courseContentId;

    @Column
    private String videoId;

    @Column
    private String courseTitle;

    @Column
    private String courseId; //课程Id

    @Column
    private String titl;

    @Column
    private String title;

    /**
     * definition, progress and status stay 0 until set; a status of 0 maps to the failure text in
     * getStatusInfo.
     */
    @Column
    private int definition;

    @Column
    private int progress;

    @Column
    private int status;

    @Column
    private String progressText;

    @Column(name = "dId")
    private int dId;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public long getClusterId() {
        return clusterId;
    }

    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public boolean isCircleIsOutOfDate() {
        return circleIsOutOfDate;
    }

    public void setCircleIsOutOfDate(boolean circleIsOutOfDate) {
        this.circleIsOutOfDate = circleIsOutOfDate;
    }

    public int getStudyPosition() {
        return studyPosition;
    }

    public void setStudyPosition(int studyPosition) {
        this.studyPosition = studyPosition;
    }

    public String getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(String studyProgress) {
        this.studyProgress = studyProgress;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public Long getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }

    /**
     * getdId and getDId both read the dId field, and setdId and DId both write it, so either pair
     * can be used interchangeably.
     */
    public int getdId() {
        return dId;
    }

    public void setdId(int dId) {
        this.dId = dId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Column
    private long downsize;//指定本课程的课件从哪开始下载

    public long getDownsize() {
        return downsize;
    }

    public void setDownsize(long downsize) {
        this.downsize = downsize;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getDId() {
        return dId;
    }

    /**
     * Despite lacking a set prefix, this writes dId exactly like setdId.
     */
    public void DId(int dId) {
        this.dId = dId;

    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitl() {
        return titl;
    }

    public void setTitl(String titl) {
        this.titl = titl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    private Date createTime;


    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    /**
     * Fills a null progressText with "0M / 0M" and stores it in the field, so the getter never
     * returns null and a later save persists that default.
     */
    public String getProgressText() {
        if(progressText==null) {
            progressText = "0M / 0M";
        }
            return progressText;

    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    /**
     * Maps status codes to labels: 100 waiting, 200 downloading, 300 paused, 400 downloaded. Every
     * other value, including the default 0, keeps the initial download-failed text; for example,
     * status 250 matches no case and yields 下载失败.
     */
    public String getStatusInfo(){
        String infoStr = "下载失败";
        switch (status){
            case 100:
                infoStr = "等待中";
                break;
            case 200:
                infoStr = "下载中";
                break;
            case 300:
                infoStr = "暂停中";
                break;

            case 400:
                infoStr = "已下载";
                break;
        }
        return infoStr;
    }

    @Column
    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getCourseContentId() {
        return courseContentId;
    }

    public void setCourseContentId(String courseContentId) {
        this.courseContentId = courseContentId;
    }

    /**
     * Returns a new instance with all 25 fields set from this one through the setters; as a
     * freshly constructed Model it has no database id of its own, so saving it stores a separate
     * row.
     */
    public DownloadInfo getNewDownloadInfo() {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setVersionCode(this.versionCode);
        downloadInfo.setClusterId(this.clusterId);
        downloadInfo.setCircleIsOutOfDate(this.circleIsOutOfDate);
        downloadInfo.setPositionId(this.positionId);
        downloadInfo.setStudyPosition(this.studyPosition);
        downloadInfo.setStudyProgress(this.studyProgress);
        downloadInfo.setDownsize(this.downsize);
        downloadInfo.setProgress(this.progress);
        downloadInfo.setStatus(this.status);
        downloadInfo.setCourseId(this.courseId);
        downloadInfo.setCourseTitle(this.courseTitle);
        // Copies the reference, so the copy and this record share one Date object, and mutating it
        // through either affects both.
        downloadInfo.setCreateTime(this.createTime);
        downloadInfo.setDefinition(this.definition);
        downloadInfo.setdId(this.dId);
        downloadInfo.setSize(this.size);
        downloadInfo.setUserName(this.userName);
        // Reads the field directly rather than through getProgressText, so a null progressText
        // stays null in the copy until the copy's own getter runs.
        downloadInfo.setProgressText(this.progressText);
        downloadInfo.setTitle(this.title);
        downloadInfo.setTitl(this.titl);
        downloadInfo.setVideoId(this.videoId);
        downloadInfo.setCourseContentId(this.courseContentId);
        downloadInfo.setCircleId(this.circleId);
        downloadInfo.setCourseEndTime(this.courseEndTime);
        downloadInfo.setLength(this.length);
        downloadInfo.setClusterName(this.clusterName);
        return downloadInfo;
    }

}
